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

/**
 * Reads the signing certificate of an installed package by name. Every method first offers the
 * call to PatchProxy, and a non-null result replaces the whole body. init must run first, or
 * lookups find no context and return empty results.
 */
public class CertificateInfo {
    public static ChangeQuickRedirect redirector;
    private static Context appContext;

    /**
     * Returns an empty map when init has not run, when the name is null or empty, or when no
     * signer is found.
     */
    public static HashMap<String, String> getCertificateInfo(String str) {
        Signature[] signatures;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, redirector, true, "2f7f4a3932074352e236b66531e7539b");
        if (proxy != null) {
            return (HashMap) proxy.result;
        }
        Context context = appContext;
        // Only the first signer is parsed, so a package with several signers is reported by
        // signatures[0] alone.
        return (context == null || (signatures = getSignatures(context, str)) == null || signatures.length <= 0) ? new HashMap<>() : parseCertificate(signatures[0].toByteArray());
    }

    private static HashMap<String, String> parseCertificate(byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bArr}, null, redirector, true, "45c57e6350a2285805757eb902b07a81");
        if (proxy != null) {
            return (HashMap) proxy.result;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // The certificate is parsed before any put, so a CertificateException returns an empty
            // map, never a partial one.
            X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bArr));
            hashMap.put("algorithm", x509Certificate.getSigAlgName());
            hashMap.put("issuer", x509Certificate.getIssuerDN().toString());
            hashMap.put("subject", x509Certificate.getSubjectDN().toString());
            // Both validity bounds are epoch milliseconds written as decimal strings.
            hashMap.put("not_before", String.valueOf(x509Certificate.getNotBefore().getTime()));
            hashMap.put("not_after", String.valueOf(x509Certificate.getNotAfter().getTime()));
            // X.509 reports 1, 2 or 3 here, so a v3 certificate gives "3".
            hashMap.put("version", String.valueOf(x509Certificate.getVersion()));
            // Lowercase hex with no leading zeros, so serial 255 gives "ff".
            hashMap.put("serial", x509Certificate.getSerialNumber().toString(16));
            // Both hashes cover the same DER bytes that were parsed, not the decoded fields.
            hashMap.put("sha1_hash", sha1Hex(bArr));
            hashMap.put("xx_hash", NativeBridge.nativeEncode(bArr));
        } catch (CertificateException unused) {
        }
        return hashMap;
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, redirector, true, "16ac68f5f82e66cc7b4929249837f32d") != null) {
            return;
        }
        // Keeping the application context, not the caller's, stops this static field from holding
        // an Activity.
        appContext = context.getApplicationContext();
    }

    private static Signature[] getSignatures(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, redirector, true, "93445bfdc5513678c2c086f2e10ff3ff");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        if (str == null || str.length() == 0) {
            return null;
        }
        // SigningInfo only exists from API 28; older releases only offer PackageInfo.signatures.
        return Build.VERSION.SDK_INT >= 28 ? getSigningSignatures(context, str) : getLegacySignatures(context, str);
    }

    public static String getSignatureHash(String str) {
        Signature[] signatures;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, redirector, true, "fdacd6cfeced333db779d4cc71dca165");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // str must be non-null, because isEmpty() is called before any check. A missing context is
        // caught inside the lookup and gives "".
        if (str.isEmpty() || (signatures = getSignatures(appContext, str)) == null || signatures.length <= 0) {
            return "";
        }
        return DigestHelper.hash(signatures[0].toByteArray());
    }

    private static String sha1Hex(byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bArr}, null, redirector, true, "ac7560bea9096879d209014623e6d22f");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(bArr);
            return HexUtil.toHex(instance.digest());
        } catch (Exception unused) {
            return "";
        }
    }

    private static Signature[] getSigningSignatures(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, redirector, true, "38ab8d1277b35ce93e2863b1c36a3929");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        try {
            // GET_SIGNING_CERTIFICATES | GET_SIGNATURES
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 134217792);
            if (packageInfo != null) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo != null) {
                    return signingInfo.getApkContentsSigners();
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    private static Signature[] getLegacySignatures(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, redirector, true, "39f0cf046969e99326ccd40a85fd4d1a");
        if (proxy != null) {
            return (Signature[]) proxy.result;
        }
        try {
            // GET_SIGNATURES
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 64);
            if (packageInfo != null) {
                return packageInfo.signatures;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
