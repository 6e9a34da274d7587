/*
 * Implements the Xerces XMLLocator with only a literal system ID; every other query gives an empty
 * string or -1, the same unknown-position values the error reporter uses without a locator.
 */
import org.apache.xerces.xni.XMLLocator;

public class XMLBlueprintXMLLocator implements XMLLocator
{
	// Fields
	private String _systemId;

	// Constructors
	public XMLBlueprintXMLLocator( String systemId )
	{
		_systemId = systemId;
	}

	// Methods
	public String getBaseSystemId() { return ""; }
	public int getCharacterOffset() { return -1; }
	public int getColumnNumber() { return -1; }
	public String getEncoding() { return ""; }
	public String getExpandedSystemId() { return ""; }
	public int getLineNumber() { return -1; }
	/**
	 * The only value taken from the constructor; it is what the error reporter passes on as the
	 * system ID.
	 */
	public String getLiteralSystemId() { return _systemId; }
	public String getPublicId() { return ""; }
	public String getXMLVersion() { return ""; }
}
