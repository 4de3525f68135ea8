/*
 * A final class with no state and an empty no-argument constructor.
 */
package app.ads;

public final class SdkHelperA {
	public SdkHelperA() 
	{
	}
	
	
}
