/**
 * Gives Java indexed read access to a list of RELAX NG schema entries held in native code,
 * identified by a long handle fixed in the constructor. getCount gives the number of entries, and
 * for one index the namespace and the URL are fetched by separate native calls.
 */
public class XMLBlueprintRelaxNGSchemas
{
	// Fields
	private long _relaxNGSchemasID;

	// Constructors
	public XMLBlueprintRelaxNGSchemas( long relaxNGSchemasID )
	{
		_relaxNGSchemasID = relaxNGSchemasID;
	};

	// Methods
	public int getCount()
	{
		return XMLBlueprintRelaxNGSchemas_getCount( _relaxNGSchemasID );
	}

	public String getNamespace( int index )
	{
		return XMLBlueprintRelaxNGSchemas_getNamespace( _relaxNGSchemasID, index );
	}

	public String getURL( int index )
	{
		return XMLBlueprintRelaxNGSchemas_getURL( _relaxNGSchemasID, index );
	}

	// Native methods
	public native int XMLBlueprintRelaxNGSchemas_getCount( long relaxNGSchemasID );
	public native String XMLBlueprintRelaxNGSchemas_getNamespace( long relaxNGSchemasID, int index );
	public native String XMLBlueprintRelaxNGSchemas_getURL( long relaxNGSchemasID, int index );
}
