/*
 * Builds a JAXP StreamResult in one step from a system ID and its output stream.
 */
import java.io.OutputStream;

import javax.xml.transform.stream.StreamResult;

public class XMLBlueprintStreamResult extends StreamResult
{
	// Constructors
	public XMLBlueprintStreamResult( String systemId, OutputStream outputStream )
	{
		this.setSystemId( systemId );
		this.setOutputStream( outputStream );
	};
}
