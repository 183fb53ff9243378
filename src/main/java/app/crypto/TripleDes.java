/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding. The key and IV
 * come from the UTF-8 bytes of caller strings. A value round-trips only when both sides use the
 * same key and IV strings. Each call builds its own key and Cipher, and the class keeps no state.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDes {

  private static final String ALGORITHM = "DESede";
  private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

  public static String encrypt(String key, String iv, String data) {
    try {
      // DESedeKeySpec reads the first 24 key bytes and throws when fewer are given, so the key
      // string must encode to at least 24 UTF-8 bytes.
      DESedeKeySpec dks =
          new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8));
      SecretKey keySpec =
          SecretKeyFactory.getInstance(ALGORITHM).generateSecret(dks);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      // The IV must be exactly 8 bytes, the DES block size, or init throws.
      cipher.init(Cipher.ENCRYPT_MODE, keySpec,
          new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
      // PKCS5 pads to whole 8-byte blocks, so a 10-byte input becomes 16 cipher bytes and 24
      // Base64 characters, with no line breaks.
      return Base64.encodeToString(
          cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)),
          Base64.NO_WRAP);
    } catch (Exception e) {
      // Any failure, such as a short key or a wrong IV length, is printed and rethrown as an
      // unchecked RuntimeException.
      e.printStackTrace();
      throw new RuntimeException("3DES 解密错误");
    }
  }

  public static String decrypt(String key, String iv, String data) {
    try {
      DESedeKeySpec dks =
          new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8));
      SecretKey keySpec =
          SecretKeyFactory.getInstance(ALGORITHM).generateSecret(dks);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, keySpec,
          new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
      // Reverses encrypt: Base64-decode, decrypt, then read the plaintext as UTF-8. Bad Base64 or
      // bad padding ends in the catch below.
      return new String(cipher.doFinal(
          Base64.decode(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("3DES 解密错误");
    }
  }
}
