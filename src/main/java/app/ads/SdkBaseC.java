/*
 * An abstract class with only an empty no-argument constructor.
 */
package app.ads;

public abstract class SdkBaseC {
	public SdkBaseC() 
	{
	}
}
