import java.io.InputStream;

/**
 * Stream that is empty: it is at end of input at once.
 */
public class XMLBlueprintNullInputStream extends InputStream
{
	// Overrides

	@Override
	public int read()
	{
		// There is nothing to read, so every call gives end of stream
		return -1;
	}
}
