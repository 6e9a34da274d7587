import java.io.InputStream;

/**
 * Stream that never reaches end of input.
 */
public class XMLBlueprintNullInputStream extends InputStream
{
	// Overrides

	@Override
	public int read()
	{
		// Always yields a zero byte and never -1, so a loop that reads until end of stream will
		// not stop.
		return 0;
	}
}
