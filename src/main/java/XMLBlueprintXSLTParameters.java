/**
 * Gives Java indexed read access to XSLT parameters held in native code, identified by a long
 * handle fixed in the constructor. getCount gives the number of parameters, and for one index the
 * other getters fetch that parameter's name, namespace, universal name and value through separate
 * native calls, so reading one whole parameter takes four native calls. Despite their plural
 * names, each getter returns a single string for the given index.
 */
public class XMLBlueprintXSLTParameters
{
	// Fields
	private long _xsltParametersID;

	// Constructors
	public XMLBlueprintXSLTParameters( long xsltParametersID )
	{
		_xsltParametersID = xsltParametersID;
	};

	// Methods
	public int getCount()
	{
		return XMLBlueprintXSLTParameters_getCount( _xsltParametersID );
	}

	public String getNames( int index )
	{
		return XMLBlueprintXSLTParameters_getNames( _xsltParametersID, index );
	}

	public String getNamespaces( int index )
	{
		return XMLBlueprintXSLTParameters_getNamespaces( _xsltParametersID, index );
	}

	public String getUniversalNames( int index )
	{
		return XMLBlueprintXSLTParameters_getUniversalNames( _xsltParametersID, index );
	}

	public String getValues( int index )
	{
		return XMLBlueprintXSLTParameters_getValues( _xsltParametersID, index );
	}

	// Native methods
	public native int XMLBlueprintXSLTParameters_getCount( long xsltParametersID );
	public native String XMLBlueprintXSLTParameters_getNames( long xsltParametersID, int index );
	public native String XMLBlueprintXSLTParameters_getNamespaces( long xsltParametersID, int index );
	public native String XMLBlueprintXSLTParameters_getUniversalNames( long xsltParametersID, int index );
	public native String XMLBlueprintXSLTParameters_getValues( long xsltParametersID, int index );
}
