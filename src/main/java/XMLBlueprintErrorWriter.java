/**
 * Writes errors to a native error list, addressed by handle.
 */
public class XMLBlueprintErrorWriter
{
	// Fields
	private long _errorWriterID;

	// Constructors
	public XMLBlueprintErrorWriter( long errorWriterID )
	{
		_errorWriterID = errorWriterID;
	};

	// Methods
	public void write( String systemId, int line, int column, String message, String key, Object[] parameters, short severity )
	{
		// The stored handle goes with every call, so each error lands in the list the constructor
		// was given.
		XMLBlueprintErrorWriter_write( _errorWriterID, systemId, line, column, message, key, parameters, severity );
	}

	// Native methods
	public native void XMLBlueprintErrorWriter_write( long errorWriterID, String systemId, int line, int column, String message, String key, Object[] parameters, short severity );
}
