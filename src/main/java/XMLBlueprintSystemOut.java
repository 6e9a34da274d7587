/**
 * Writes each given string as one line to standard output.
 */
public class XMLBlueprintSystemOut
{
	// Methods
	public void write( String value )
	{
		System.out.println( value );
	}
}
