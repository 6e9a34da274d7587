/*
 * Holds the input for one read: an encoding name, the stream to read and the URL the input comes
 * from, all set once by the constructor and read through getters.
 */
import java.io.InputStream;

public class XMLBlueprintXMLInputData
{
	// Fields
	private String _encoding;
	private InputStream _inputStream;
	private String _url;

	// Constructors
	public XMLBlueprintXMLInputData( String encoding, InputStream inputStream, String url )
	{
		_encoding = encoding;
		_inputStream = inputStream;
		_url = url;
	};

	// Methods
	public String getEncoding()
	{
		return _encoding;
	}

	public InputStream getInputStream()
	{
		return _inputStream;
	}

	public String getURL()
	{
		return _url;
	}
}
