import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.parsers.XIncludeAwareParserConfiguration;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;

/**
 * Stand-in for the native host program: loads the natives of stubs/nativehost.c, makes handles to
 * its lists and joins the XMLBlueprint classes to the XML engines as the host does.
 * Example: NativeHost XML XSL [name=value ...]
 */
public class NativeHost
{
	// Fields
	public static final String ERROR_REPORTER = "http://apache.org/xml/properties/internal/error-reporter";

	static
	{
		System.load( new File( "target/libnativehost.so" ).getAbsolutePath() );
	}

	// Methods
	public static void main( String[] args ) throws Exception
	{
		String[] parameters = new String[ ( args.length - 2 ) * 4 ];
		for( int i = 2; i < args.length; i++ )
		{
			String[] pair = args[ i ].split( "=", 2 );
			System.arraycopy( new String[] { pair[ 0 ], "", pair[ 0 ], pair[ 1 ] }, 0, parameters, ( i - 2 ) * 4, 4 );
		}
		List<String> errors = new ArrayList<>();
		String xml = new File( args[ 0 ] ).toURI().toString();
		boolean parsed = parse( xml, new XMLBlueprintErrorWriter( handle( errors ) ) );
		errors.forEach( System.out::println );
		if( parsed )
		{
			transform( xml, new File( args[ 1 ] ).toURI().toString(), new XMLBlueprintXSLTParameters( handle( parameters ) ), System.out );
		}
	}

	/**
	 * Parses with the error reporter wrapper put over the configuration's own; false when the parse
	 * stopped.
	 */
	public static boolean parse( String systemId, XMLBlueprintErrorWriter errorWriter )
	{
		XMLParserConfiguration configuration = new XIncludeAwareParserConfiguration();
		XMLErrorReporter errorReporter = (XMLErrorReporter)configuration.getProperty( ERROR_REPORTER );
		configuration.setProperty( ERROR_REPORTER, new XMLBlueprintXMLErrorReporter( errorReporter, errorWriter ) );
		try
		{
			configuration.parse( new XMLInputSource( null, systemId, null ) );
			return true;
		}
		catch( XNIException | java.io.IOException exception )
		{
			return false;
		}
	}

	public static void transform( String xml, String xsl, XMLBlueprintXSLTParameters parameters, OutputStream outputStream ) throws Exception
	{
		TransformerFactory factory = TransformerFactory.newInstance();
		factory.setURIResolver( new XMLBlueprintURIResolver() );
		Transformer transformer = factory.newTransformer( new StreamSource( xsl ) );
		for( int i = 0; i < parameters.getCount(); i++ )
		{
			transformer.setParameter( parameters.getUniversalNames( i ), parameters.getValues( i ) );
		}
		transformer.transform( new StreamSource( xml ), new XMLBlueprintStreamResult( null, outputStream ) );
		outputStream.flush();
	}

	// Native methods
	/**
	 * A handle to a String array of fixed-width entries, or to a List of error lines.
	 */
	public static native long handle( Object list );
}
