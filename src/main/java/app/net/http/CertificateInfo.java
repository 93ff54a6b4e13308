/*
 * Reads the signing certificate of an installed package through the Android PackageManager and
 * turns its first signer into either a map of certificate fields or a single digest string. init
 * stores the application context in a static field that both public lookups read, so it has to run
 * first; until then getCertificateInfo gives an empty map. Lookup uses SigningInfo on API 28 and
 * later and the older signatures field below that, and every failure on the way becomes null,
 * which the callers turn into an empty result.
 */
package app.net.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

public class CertificateInfo {
    /**
     * Every method here first passes its arguments to PatchProxy with this redirector, and a
     * non-null PatchProxyResult is cast and returned in place of the method's own body.
     */
    public static ChangeQuickRedirect redirector;
    /**
     * Set only by init, and read by both public lookups.
     */
    private static Context appContext;

    public static HashMap<String, String> getCertificateInfo(String packageName) {
        Signature[] signatures;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageName}, null, redirector, true, "2f7f4a3932074352e236b66531e7539b");
        if (proxy != null) {
            return (HashMap) proxy.result;
        }
        Context context = appContext;
        // Only the first signer is parsed; a null context, an empty or unknown package, or an
        // empty signer array all give a new empty map rather than null.
        return (context == null || (signatures = getSignatures(context, packageName)) == null || signatures.length <= 0) ? new HashMap<>() : parseCertificate(signatures[0].toByteArray());
    }

    private static HashMap<String, String> parseCertificate(byte[] certBytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{certBytes}, null, redirector, true, "45c57e6350a2285805757eb902b07a81");
        if (proxy != null) {
            return (HashMap) proxy.result;
        }
        HashMap<String, String> info = new HashMap<>();
        try {
            // Both getInstance and generateCertificate can throw CertificateException before any
            // key is put, so a bad encoding gives the caller an empty map.
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certBytes));
            info.put("algorithm", certificate.getSigAlgName());
            info.put("issuer", certificate.getIssuerDN().toString());
            info.put("subject", certificate.getSubjectDN().toString());
            // Validity bounds are stored as milliseconds since the epoch, as Date.getTime returns
            // them.
            info.put("not_before", String.valueOf(certificate.getNotBefore().getTime()));
            info.put("not_after", String.valueOf(certificate.getNotAfter().getTime()));
            info.put("version", String.valueOf(certificate.getVersion()));
            // The serial is written in base 16 with no prefix, so serial 255 becomes "ff".
            info.put("serial", certificate.getSerialNumber().toString(16));
            info.put("sha1_hash", sha1Hex(certBytes));
            info.put("xx_hash", NativeBridge.nativeEncode(certBytes));
        } catch (CertificateException unused) {
        }
        return info;
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, redirector, true, "16ac68f5f82e66cc7b4929249837f32d") != null) {
            return;
        }
        // context must be non-null; the application context is kept rather than the one passed in.
        appContext = context.getApplicationContext();
    }

    private static Signature[] getSignatures(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, redirector, true, "93445bfdc5513678c2c086f2e10ff3ff");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        if (packageName == null || packageName.length() == 0) {
            return null;
        }
        // PackageInfo.signingInfo exists from API 28, so older devices fall back to the signatures
        // field.
        return Build.VERSION.SDK_INT >= 28 ? getSigningSignatures(context, packageName) : getLegacySignatures(context, packageName);
    }

    public static String getSignatureHash(String packageName) {
        Signature[] signatures;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageName}, null, redirector, true, "fdacd6cfeced333db779d4cc71dca165");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // packageName must be non-null, because isEmpty() is called before any check. A missing
        // context is caught inside the lookup and gives "".
        if (packageName.isEmpty() || (signatures = getSignatures(appContext, packageName)) == null || signatures.length <= 0) {
            return "";
        }
        // Uses the same first signer as getCertificateInfo, but returns whatever DigestHelper.hash
        // gives instead of the SHA-1 and native values.
        return DigestHelper.hash(signatures[0].toByteArray());
    }

    private static String sha1Hex(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, redirector, true, "ac7560bea9096879d209014623e6d22f");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(bytes);
            // Any failure yields "" instead of an exception, so the sha1_hash entry is then empty.
            return HexUtil.toHex(digest.digest());
        } catch (Exception unused) {
            return "";
        }
    }

    private static Signature[] getSigningSignatures(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, redirector, true, "38ab8d1277b35ce93e2863b1c36a3929");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        try {
            // GET_SIGNING_CERTIFICATES | GET_SIGNATURES
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 134217792);
            if (packageInfo != null) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo != null) {
                    // getApkContentsSigners gives the current signers, not the rotation history
                    // SigningInfo also keeps; an unknown package raises NameNotFoundException,
                    // which the catch turns into null.
                    return signingInfo.getApkContentsSigners();
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    private static Signature[] getLegacySignatures(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, redirector, true, "39f0cf046969e99326ccd40a85fd4d1a");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        try {
            // GET_SIGNATURES
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            if (packageInfo != null) {
                // May itself be null; callers check for both null and an empty array.
                return packageInfo.signatures;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
