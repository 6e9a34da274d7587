/**
 * Gives Java indexed read access to a list of XML Schema entries held in native code, identified
 * by a long handle fixed in the constructor. getCount gives the number of entries, and for one
 * index the namespace and URL come from separate native calls.
 */
public class XMLBlueprintXMLSchemas
{
	// Fields
	private long _xmlSchemasID;

	// Constructors
	public XMLBlueprintXMLSchemas( long xmlSchemasID )
	{
		_xmlSchemasID = xmlSchemasID;
	};

	// Methods
	public int getCount()
	{
		return XMLBlueprintXMLSchemas_getCount( _xmlSchemasID );
	}

	public String getNamespace( int index )
	{
		return XMLBlueprintXMLSchemas_getNamespace( _xmlSchemasID, index );
	}

	public String getURL( int index )
	{
		return XMLBlueprintXMLSchemas_getURL( _xmlSchemasID, index );
	}

	// Native methods
	public native int XMLBlueprintXMLSchemas_getCount( long xmlSchemasID );
	public native String XMLBlueprintXMLSchemas_getNamespace( long xmlSchemasID, int index );
	public native String XMLBlueprintXMLSchemas_getURL( long xmlSchemasID, int index );
}
