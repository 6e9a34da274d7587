/*
 * Implements the JAXP URIResolver by passing each href and base URI to native code, which returns
 * the Source.
 */
import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;

public class XMLBlueprintURIResolver implements URIResolver
{
	// Overrides
	public Source resolve( String href, String base )
	{
		return XMLBlueprintURIResolver_resolve( href, base );
	}

	// Native methods
	public native Source XMLBlueprintURIResolver_resolve( String href, String base );
}
