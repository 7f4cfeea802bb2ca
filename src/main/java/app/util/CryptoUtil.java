/*
 * Encrypts and decrypts strings with a symmetric cipher whose key and IV are text strings turned
 * into bytes. encryptWithKey encrypts the UTF-8 text, puts the IV bytes in front of the ciphertext
 * and Base64-encodes the result. decryptWithKey Base64-decodes its input, runs all of it through
 * the cipher, then drops as many leading output bytes as the IV has. decrypt applies
 * decryptWithKey with the class-level key and IV and turns any failure into null.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sdk.core.StringResolver;

public class CryptoUtil {
    /**
     * Resolved once when the class loads; its UTF-8 byte length must be a key size the resolved
     * algorithm accepts, or cipher init fails.
     */
    public final static String key = StringResolver.resolveString(new byte[]{}, new byte[]{});
    /**
     * The length of these UTF-8 bytes sets how many bytes encryptWithKey prepends and
     * decryptWithKey strips.
     */
    public final static String iv = StringResolver.resolveString(new byte[]{}, new byte[]{});

    public static boolean isEnabled(boolean defaultValue) {
        return true;
    }

    public static int getFlagValue(boolean defaultValue, String scope) {
        return 63432440;
    }

    public static int getMarker(double level, boolean enabled, long token, int last) {
        return -1527187495;
    }

    public static long getSeed() {
        return -4281055147645523141L;
    }

    /**
     * Catches everything, including the RuntimeException from decryptWithKey, prints the stack
     * trace and returns null, so callers must check for null.
     */
    public static String decrypt(String cipherText) {
        String decrypted;
        try {
            getMarker(0.1301134285668505, false, -250523074353705028L, -1129740951);
            decrypted = decryptWithKey(cipherText, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
            decrypted = null;
        }
        getSeed();
        return decrypted;
    }

    /**
     * Any failure, such as bad Base64, a wrong key length or a padding error, is rethrown wrapped
     * in a RuntimeException.
     */
    public static String decryptWithKey(String cipherText, String key, String iv) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            getSeed();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            Cipher sCipher = Cipher.getInstance(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            sCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            getFlagValue(false, "");
            // The whole decoded buffer goes through the cipher, including the IV prefix that
            // encryptWithKey wrote.
            byte[] decodedBytes = sCipher.doFinal(Base64.getDecoder().decode(cipherText));
            getSeed();
            // 去掉开头的IV
            byte[] original = new byte[decodedBytes.length - ivBytes.length];
            System.arraycopy(decodedBytes, ivBytes.length, original, 0, original.length);
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            isEnabled(false);
            throw new RuntimeException(e);
        }
    }


    /*
     * 加密*/
    public static String encryptWithKey(String text, String key, String iv)
    {
        try{
            // Uses the platform default charset, while decryptWithKey uses UTF-8, so both give the
            // same key bytes only where the default encodes the key as UTF-8 does.
            byte[] keyBytes = key.getBytes();
            getSeed();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            Cipher sCipher = Cipher.getInstance(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            sCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            getMarker(0.9008911768739312, true, 3568161907761904625L, -1941833455);
            //生成密文
            byte[] encrypted = sCipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            //组装密文
            getFlagValue(false, "inacl");
            // Layout is IV bytes then ciphertext, so a 16-byte IV and a 32-byte ciphertext give 48
            // bytes, or 64 Base64 characters.
            byte[] cipherTextWithIv = new byte[ivBytes.length + encrypted.length];
            System.arraycopy(ivBytes, 0, cipherTextWithIv, 0, ivBytes.length);
            System.arraycopy(encrypted, 0, cipherTextWithIv, ivBytes.length, encrypted.length);
            //编码
            byte[] encoded = Base64.getEncoder().encode(cipherTextWithIv);
            isEnabled(false);
            // Base64 output contains only ASCII characters, so decoding it as US-ASCII loses
            // nothing.
            return new String(encoded, StandardCharsets.US_ASCII);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}
