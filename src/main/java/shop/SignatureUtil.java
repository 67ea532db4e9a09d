/*
 * Computes a Base64-encoded SHA-1 digest of the app's first signing certificate, reaching the
 * package manager through the running game activity. It returns an empty string when the package
 * lookup or the digest algorithm fails, or when no signature is present.
 */
package shop;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.privivia.render.GameActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureUtil
{

    public static String getSignatureHash()
    {
        // The empty string is returned on every path that fails or finds no signature.
        String hash = "";
        try
        {
            // Without GET_SIGNATURES, signatures is not filled in.
            Signature[] signatures = GameActivity.instance.getPackageManager()
                    .getPackageInfo(GameActivity.instance.getApplication().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if(signatures.length != 0)
            {
                // Only the first signature is hashed, and any further signers are ignored.
                Signature signature = signatures[0];
                // The algorithm name SHA selects SHA-1, which gives a 20-byte digest.
                MessageDigest messagedigest = MessageDigest.getInstance("SHA");
                messagedigest.update(signature.toByteArray());
                // Base64.DEFAULT ends the 28 encoded characters with a newline.
                hash = Base64.encodeToString(messagedigest.digest(), Base64.DEFAULT);
            }
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            // Errors are only printed, so the caller receives the empty default.
            namenotfoundexception.printStackTrace();
        }
        catch(NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
        }
        return hash;
    }
}
