/**
 * Writes each given string as one line to standard error.
 */
public class XMLBlueprintSystemErr
{
	// Methods
	public void write( String value )
	{
		System.err.println( value );
	}
}
