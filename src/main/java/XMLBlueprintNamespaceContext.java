/*
 * Implements the standard JAXP NamespaceContext by forwarding every lookup to native code,
 * together with a long handle that identifies a set of prefix mappings held outside Java. Each
 * Java method is a one-line wrapper that adds the stored handle as the first argument of its
 * native counterpart. Besides the standard prefix and URI lookups, a count and index-based getters
 * let callers walk the mappings by position.
 */
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

public class XMLBlueprintNamespaceContext implements NamespaceContext
{
	// Fields
	private long _xmlPrefixMappingsID;

	// Constructors
	public XMLBlueprintNamespaceContext( long xmlPrefixMappingsID )
	{
		// The handle is stored once and never changed, so every call on one instance reaches the
		// same native mappings.
		_xmlPrefixMappingsID = xmlPrefixMappingsID;
	};

	// Methods
	public int getCount()
	{
		return XMLBlueprintNamespaceContext_getCount( _xmlPrefixMappingsID );
	}

	public String getNamespaceURI( String prefix )
	{
		return XMLBlueprintNamespaceContext_getNamespaceURI( _xmlPrefixMappingsID, prefix );
	}

	/**
	 * Meant to be paired with getCount and getPrefixByIndex, so that one index gives a matching
	 * prefix and URI.
	 */
	public String getNamespaceURIByIndex( int index )
	{
		return XMLBlueprintNamespaceContext_getNamespaceURIByIndex( _xmlPrefixMappingsID, index );
	}

	public String getPrefix( String namespaceURI )
	{
		return XMLBlueprintNamespaceContext_getPrefix( _xmlPrefixMappingsID, namespaceURI );
	}

	public String getPrefixByIndex( int index )
	{
		return XMLBlueprintNamespaceContext_getPrefixByIndex( _xmlPrefixMappingsID, index );
	}

	public Iterator getPrefixes( String namespaceURI )
	{
		return XMLBlueprintNamespaceContext_getPrefixes( _xmlPrefixMappingsID, namespaceURI );
	}

	// Native methods
	public native int XMLBlueprintNamespaceContext_getCount( long xmlPrefixMappingsID );
	public native String XMLBlueprintNamespaceContext_getNamespaceURI( long xmlPrefixMappingsID, String prefix );
	public native String XMLBlueprintNamespaceContext_getNamespaceURIByIndex( long xmlPrefixMappingsID, int index );
	public native String XMLBlueprintNamespaceContext_getPrefix( long xmlPrefixMappingsID, String namespaceURI );
	public native String XMLBlueprintNamespaceContext_getPrefixByIndex( long xmlPrefixMappingsID, int index );
	public native Iterator XMLBlueprintNamespaceContext_getPrefixes( long xmlPrefixMappingsID, String namespaceURI );
}
