package com.intellij.crypto;

import com.intellij.ide.security.seed.SeedResolver;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Holds DES-encrypted strings and decrypts them on demand.
 */
public class StringCipher
{
	private static final long masterSeed = SeedResolver.create(-2574261113834020709L, 4128743961848028811L, null).resolve(241037776031358L);

	// the encrypted strings, as decoded from the packed sources below
	private static final String[] strings;

	// a cache that will retain all decrypted strings, indexed by their position in 'strings'
	private static final String[] cache;

	// the key is the thread ID, the value an array of 3 elements: [cipher, factory, IvSpec]
	private static final Map cipherByThread = new HashMap<>(13);

	static
	{
		try
		{
			long seed = masterSeed ^ 0x1db7e469c5bdL;
			final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			final SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new javax.crypto.spec.DESKeySpec(new byte[] {
				(byte)( seed >>> 56 ),
				(byte)( (seed << 8) >>> 56 ),
				(byte)( (seed << 16) >>> 56 ),
				(byte)( (seed << 24) >>> 56 ),
				(byte)( (seed << 32) >>> 56 ),
				(byte)( (seed << 40) >>> 56 ),
				(byte)( (seed << 48) >>> 56 ),
				(byte)( (seed << 56) >>> 56 )
			}));
			cipher.init(Cipher.DECRYPT_MODE, key, new javax.crypto.spec.IvParameterSpec(new byte[] {
				(byte) 0, (byte) 0,	(byte) 0, (byte) 0,	(byte) 0, (byte) 0,	(byte) 0, (byte) 0
			}));

			final String[] decoded = new String[9];
			int count = 0;

			// each packed source is a sequence of chunks; every chunk after the first is preceded by a char holding its length
			final String packed = "";
			final int packedLength = packed.length();
			char chunkLength = ' ';
			int pos = -1;
			while(packedLength > 0) // hidden table: left empty
			{
				pos++;
				decoded[count++] = decodeUtf8(cipher.doFinal(packed.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
				if((pos += chunkLength) >= packedLength)
				{
					break;
				}
				chunkLength = packed.charAt(pos);
			}

			final String packedSecond = "";
			final int packedSecondLength = packedSecond.length();
			char secondChunkLength = ' ';
			int secondPos = -1;
			while(packedSecondLength > 0) // hidden table: left empty
			{
				secondPos++;
				decoded[count++] = decodeUtf8(cipher.doFinal(packedSecond.substring(secondPos, secondPos + secondChunkLength).getBytes("ISO-8859-1"))).intern();
				if((secondPos += secondChunkLength) >= packedSecondLength)
				{
					break;
				}
				secondChunkLength = packedSecond.charAt(secondPos);
			}

			strings = decoded;
			cache = new String[9];
		}
		catch(Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	public static String selectString(long seed, int index)
	{
		final long key = masterSeed ^ seed;
		try
		{
			switch(index) {
				case 0: return decryptString( 0xB9 /*185*/, 0x7add490fd0cb5b02L ^ key);
				case 1: return decryptString( 17286, 0x4a2c52ea9d4b983eL ^ key);
				case 2: return decryptString( 14925, 0x47e46c00282761f2L ^ key);
				case 3: return decryptString( 15702, 0x17292ccbf957e6ecL ^ key);
				case 4: return decryptString( 28980, 0x58040b3fafe7aa8aL ^ key);
				case 5: return decryptString( 11428, 0x1ba78e5b9c7af71dL ^ key);
				case 6: return decryptString( 6559, 0x18f8446460ec4222L ^ key);
				case 7: return decryptString( 14477, 0x653429ac82c6e331L ^ key);
				default: break;
			}
		}
		catch(IllegalArgumentException e)
		{
			throw passThrough(e);
		}
		throw new IllegalArgumentException(decryptString( 25514, 0x16807bc3bac4b819L ^ key) + index);
	}

	private static IllegalArgumentException passThrough(IllegalArgumentException e)
	{
		return e;
	}

	/**
	 * Decodes the provided modified UTF-8 byte-array, using one- to three-byte sequences.
	 */
	private static String decodeUtf8(byte[] utf8Bytes)
	{
		int z = 0;
		final int len = utf8Bytes.length;
		final char[] chars = new char[len];
		int bits = -1;
		for(int i=0; i<len; i++)
		{
			bits = (int) utf8Bytes[i] & 0x00FF;
			if(bits < 0x00C0 /* (int) 192*/)
			{
				chars[z++] = (char) bits;
			}
			else if( bits < 0x00E0 /* (int) 224*/)
			{
				chars[z++] = (char)( ((char) ((bits & 0x001F /* (int) 31*/) << 6)) | ((char) (utf8Bytes[++i] & 0x003F /* (int) 63*/)) );
			}
			else if(i < len-2)
			{
				chars[z++] = (char)
				(
					( ((char) ((bits & 0x000F /* (int) 15*/) << 12)) ) |
					( ((char) (utf8Bytes[++i] & 0x003F /* (int) 63*/) << 6)) |
					( ((char) (utf8Bytes[++i] & 0x003F /* (int) 63*/)) )
				);
			}
		}
		return new String(chars, 0, z);
	}

	private static String decryptString(int index, long seed)
	{
		try
		{
			final int hash =  (int) (seed & 0x7FFF /* (int) 32,767 */);
			final int cacheIndex = index ^ hash ^ 0x061c /* (int) 1,564*/;
			if( cache[cacheIndex] == null)
			{
				// each thread keeps its own cipher, key factory and IV spec
				Object[] cipherHolder;
				try
				{
					final Long currentThreadId = Thread.currentThread().getId();
					cipherHolder = (Object[]) cipherByThread.get(currentThreadId);
					if(cipherHolder == null)
					{
						cipherHolder = new Object[] {
							Cipher.getInstance("DES/CBC/PKCS5Padding"),
							SecretKeyFactory.getInstance("DES"),
							new javax.crypto.spec.IvParameterSpec(new byte[] {
								(byte) 0, (byte) 0,	(byte) 0, (byte) 0,	(byte) 0, (byte) 0,	(byte) 0, (byte) 0
							})
						};
						cipherByThread.put(currentThreadId, cipherHolder);
					}
				}
				catch(Exception e)
				{
					throw new RuntimeException("", e);
				}

				// select the key and initialize the cypher
				final javax.crypto.spec.DESKeySpec keySpec = new javax.crypto.spec.DESKeySpec(new byte[] {
					(byte)( seed >>> 56 ),
					(byte)( (seed << 8) >>> 56 ),
					(byte)( (seed << 16) >>> 56 ),
					(byte)( (seed << 24) >>> 56 ),
					(byte)( (seed << 32) >>> 56 ),
					(byte)( (seed << 40) >>> 56 ),
					(byte)( (seed << 48) >>> 56 ),
					(byte)( (seed << 56) >>> 56 )
				});
				final SecretKey key = ((SecretKeyFactory)cipherHolder[1]).generateSecret(keySpec);
				((Cipher)cipherHolder[0]).init(Cipher.DECRYPT_MODE, key, (javax.crypto.spec.IvParameterSpec) cipherHolder[2]);

				if(strings[cacheIndex] == null) return null; // hidden table: left empty
				final byte[] cipherBytes = strings[cacheIndex].getBytes("ISO-8859-1");
				cache[cacheIndex] = decodeUtf8(((Cipher)cipherHolder[0]).doFinal(cipherBytes));
			}
			return cache[cacheIndex];
		}
		catch(Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
