/*
 * Shifts each character up (encrypt) or down (decrypt) by the shared key at its position, cycling
 * through the keys, so decrypt reverses encrypt when both use the same keys.
 */
package com.cynorix.la.services;

public class Encryption 
{
	 //Placeholder key values for the character shift cipher
	 public static Integer[] keys = { 0,0,0,0 };
	 
	 public static String encrypt(String str) 
	 {
		 String s="";
		 int i=0;
		 for (int c=0;c<str.length();c++)
		 {
			 char ch=(char) (str.charAt(c) + keys[i]);
			 s=s+ch;
			 i=i+1;
			 if (i>=keys.length)
				 i=0;
		 }
		 return s;
	 }
	 
	 public static String decrypt(String str) 
	 {
		 String s="";
		 int i=0;
		 for (int c=0;c<str.length();c++)
		 {
			 char ch=(char) (str.charAt(c) - keys[i]);
			 s=s+ch;
			 i=i+1;
			 if (i>=keys.length)
				 i=0;
		 }
		 return s;
	 }
}
