package shop;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.privivia.render.GameActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureUtil
{

    /**
     * Returns the Base64 SHA-1 of the first signing certificate. It returns "" when there are no
     * signatures or a lookup fails.
     */
    public static String getSignatureHash()
    {
        String s = "";
        try
        {
            // 64 is PackageManager.GET_SIGNATURES; without it, signatures is not filled in.
            Signature[] signatures = GameActivity.instance.getPackageManager()
                    .getPackageInfo(GameActivity.instance.getApplication().getPackageName(), 64).signatures;
            if(signatures.length != 0)
            {
                Signature signature = signatures[0];
                MessageDigest messagedigest = MessageDigest.getInstance("SHA");
                messagedigest.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, so the 28 encoded characters end with a newline.
                s = Base64.encodeToString(messagedigest.digest(), 0);
            }
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            namenotfoundexception.printStackTrace();
        }
        catch(NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
        }
        return s;
    }
}
