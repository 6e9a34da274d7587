import java.io.OutputStream;

/**
 * Sink that accepts and discards every byte.
 */
public class XMLBlueprintNullOutputStream extends OutputStream
{
	// Overrides
	public void write( int b )
	{
		// Do not write anything to the stream
	}
}
