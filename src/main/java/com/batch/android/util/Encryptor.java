package com.batch.android.util;

/**
 * Encryption methods
 */
interface Encryptor
{
	/**
	 * Encrypt a string
	 * @param clearText
	 * @return Encrypted string
	 */
	public String encrypt(String clearText);
	
	/**
	 * Encrypt a byte array
	 * @param clearBytes
	 * @return Encrypted bytes
	 */
	public byte[] encrypt(byte[] clearBytes);
	
	/**
	 * Decrypt a string
	 * @param encrypted
	 * @return Clear string
	 */
	public String decrypt(String encrypted);
	
	/**
	 * Decrypt a byte array
	 * @param encrypted : Encypted byte array
	 * @return Clear bytes
	 */
	public byte[] decrypt(byte[] encrypted);
	
	/*
	 * UTILS
	 */
	
	/**
	 * Encrypted a string, giving the result in bytes
	 * @param clearText
	 * @return Encrypted bytes
	 */
	public byte[] encryptToBytes(String clearText);
	
	/**
	 * Used to retreive the key
	 * @return key
	 */
	public String getKey();
}
