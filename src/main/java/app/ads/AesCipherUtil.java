/*
 * Encrypts and decrypts with AES in GCM mode, and round-trips strings as UTF-8 bytes through
 * CharCodec's char encoding. Both directions go through doCipher, which builds a new Cipher on
 * every call from the given key and an IV taken from a constant string. encryptString and
 * decryptString match each other only because they use the same key literal and doCipher always
 * uses the same IV bytes.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCipherUtil {
   public static byte[] encryptBytes(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      return doCipher(data, key, Cipher.ENCRYPT_MODE);
   }

   public static String encryptString(String text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[] bytes = text.getBytes("UTF-8");
      // The 16-character ASCII key literal encodes to 16 bytes, which selects AES-128, and
      // CharCodec.encode then turns the ciphertext bytes into chars.
      return String.copyValueOf(CharCodec.encode(encryptBytes(bytes, "YOUR_AES_KEY_16B".getBytes("UTF-8"))));
   }

   public static String decryptString(String text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      // Undoes encryptString in reverse order; input that was altered or made with another key
      // fails the GCM tag check and throws a BadPaddingException subtype instead of returning
      // text.
      return new String(decryptBytes(CharCodec.decode(text.toCharArray()), "YOUR_AES_KEY_16B".getBytes("UTF-8")), "UTF-8");
   }

   public static byte[] decryptBytes(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      return doCipher(data, key, Cipher.DECRYPT_MODE);
   }

   public static byte[] doCipher(byte[] data, byte[] key, int mode) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
      byte[] ivBytes = "YOUR_AES_IV_16B_".getBytes("UTF-8");
      // A 128-bit tag is added on encrypt, so a 5-byte plaintext gives 21 bytes of output; decrypt
      // removes and checks those 16 bytes.
      GCMParameterSpec ivSpec = new GCMParameterSpec(128, ivBytes);
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(mode, keySpec, ivSpec);
      return cipher.doFinal(data);
   }
}
