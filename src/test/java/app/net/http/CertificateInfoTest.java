/*
 * Installs a package in Robolectric's package manager whose signing info holds one certificate
 * decoded from a PEM resource. It then checks each fact CertificateInfo returns for that package.
 * An empty package name and a package that is not installed both give an empty map, and the absent
 * one also gives an empty signature hash.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * The certificate facts of an installed package signed with a real test certificate
 * (protect/signer.pem, made with keytool; the expected values are those keytool prints).
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateInfoTest extends SdkStart {
    private static final String PACKAGE = "com.example.signed";

    @Test
    public void certificateFactsOfAnInstalledPackage() throws Exception {
        install(PACKAGE, readPem("protect/signer.pem"));

        Map<String, String> info = CertificateInfo.getCertificateInfo(PACKAGE);

        assertEquals("SHA256withRSA", info.get("algorithm"));
        // The pattern allows an optional space after each comma, so either way of writing the
        // distinguished name passes; on failure the message shows the actual issuer.
        assertTrue(info.get("issuer"), info.get("issuer").matches("CN=Test Signer, ?O=Example Games, ?C=CN"));
        // Issuer equal to subject: the test certificate is self-signed.
        assertEquals(info.get("issuer"), info.get("subject"));
        assertEquals("1704067200000", info.get("not_before"));
        assertEquals("2019427200000", info.get("not_after"));
        assertEquals("3", info.get("version"));
        assertEquals("931a3294e7bcef59", info.get("serial"));
        assertEquals("836e531b87e04aa8c948d98a6de9f242baab1e77", info.get("sha1_hash"));
        // Only the form of xx_hash is checked: sixteen lowercase hex digits.
        assertTrue(info.get("xx_hash").matches("[0-9a-f]{16}"));
        assertEquals("2631cbc2b99b8f1a6bcbcce469a911546b7b0e3e3c686541e7d06efe3002eaca", CertificateInfo.getSignatureHash(PACKAGE));
        assertTrue("no name", CertificateInfo.getCertificateInfo("").isEmpty());
        assertTrue("not installed", CertificateInfo.getCertificateInfo("com.example.absent").isEmpty());
        assertEquals("", CertificateInfo.getSignatureHash("com.example.absent"));
    }

    private static void install(String packageName, byte[] der) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // SigningInfo is created and filled through its Robolectric shadow, which lets the test
        // set the list of signatures directly.
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature(der)});
        info.signingInfo = signingInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static byte[] readPem(String resource) throws Exception {
        try (InputStream in = CertificateInfoTest.class.getClassLoader().getResourceAsStream(resource)) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
            // The regex removes the BEGIN and END armour lines, and the MIME decoder skips the
            // body's line breaks, leaving the certificate's DER bytes.
            return Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        }
    }
}
