package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's Fragment, which Glide's request-manager lookup names: the AAR
 * and the AARs it rests on (activity, lifecycle, saved state) are left out of the build, and no
 * code here uses fragments, so Glide only needs the type to be there.
 */
public class Fragment {
}
