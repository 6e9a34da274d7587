/*
 * Exercises the XMLBlueprint wrappers over handles made by NativeHost.handle, which wraps either a
 * String array of fixed-width entries or a List that collects error lines. Each test builds a
 * handle, wraps it, and then checks what the wrapper reads back or what lines reach the list.
 * Files are written into the temporary folder rule so that includes and system ids resolve to real
 * file URIs. Parsing and transforming go through NativeHost.parse and NativeHost.transform, which
 * put the wrappers in place of the engines' own parts.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.impl.msg.XMLMessageFormatter;
import org.apache.xerces.parsers.XIncludeAwareParserConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * The XMLBlueprint classes over handles made by the stand-in for the native host program.
 */
public class XMLBlueprintTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text to a new file in this test's folder and returns its file URI, which later
	 * serves as system id and as the base for relative includes; newFile fails if the name is
	 * already taken in the folder.
	 */
	private String file( String name, String text ) throws Exception
	{
		File file = folder.newFile( name );
		Files.writeString( file.toPath(), text );
		return file.toURI().toString();
	}

	@Test
	public void xpathResolvesPrefixesThroughTheNamespaceContext() throws Exception
	{
		// The array is read as prefix and URI pairs, giving three entries, with x and z both bound
		// to urn:a.
		XMLBlueprintNamespaceContext context = new XMLBlueprintNamespaceContext( NativeHost.handle( new String[] { "x", "urn:a", "y", "urn:b", "z", "urn:a" } ) );
		XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext( context );
		String xml = "<r xmlns='urn:a' xmlns:q='urn:b'><q:v>one</q:v><v>two</v></r>";
		// x:r and z:r both match the default-namespace r, and y:v matches q:v, so the two paths
		// yield one and two.
		assertEquals( "one/two", xpath.evaluate( "concat(/x:r/y:v, '/', /z:r/x:v)", new InputSource( new StringReader( xml ) ) ) );

		assertEquals( 3, context.getCount() );
		assertEquals( "y", context.getPrefixByIndex( 1 ) );
		assertEquals( "urn:b", context.getNamespaceURIByIndex( 1 ) );
		// With x and z both bound to urn:a, the first in array order is returned, and getPrefixes
		// lists both in that order.
		assertEquals( "x", context.getPrefix( "urn:a" ) );
		assertNull( context.getNamespaceURI( "w" ) );
		List<Object> prefixes = new ArrayList<>();
		context.getPrefixes( "urn:a" ).forEachRemaining( prefixes::add );
		assertEquals( Arrays.asList( "x", "z" ), prefixes );
	}

	@Test
	public void transformResolvesIncludesAndReadsParameters() throws Exception
	{
		file( "inc.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:template match='item'>[<xsl:value-of select='.'/>]</xsl:template></xsl:stylesheet>" );
		String xsl = file( "style.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:p='urn:p'>"
			+ "<xsl:include href='inc.xsl'/><xsl:output method='text'/><xsl:param name='greeting'/><xsl:param name='p:who'/>"
			+ "<xsl:template match='/'><xsl:value-of select='concat($greeting, \", \", $p:who, \": \")'/><xsl:apply-templates select='doc/item'/></xsl:template>"
			+ "</xsl:stylesheet>" );
		String xml = file( "doc.xml", "<doc><item>one</item><item>two</item></doc>" );
		// Entries come in fours of name, namespace, universal name and value, so this array holds
		// two parameters; transform sets each by universal name, and {urn:p}who reaches the
		// stylesheet's p:who as World.
		long parameters = NativeHost.handle( new String[] { "greeting", "", "greeting", "Hello", "who", "urn:p", "{urn:p}who", "World" } );
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		NativeHost.transform( xml, xsl, new XMLBlueprintXSLTParameters( parameters ), output );
		assertEquals( "Hello, World: [one][two]", output.toString( "UTF-8" ) );
	}

	@Test
	public void schemaListsPairNamespaceAndURLByIndex()
	{
		// Both wrappers read the same array as namespace and URL pairs, so each counts two entries
		// and index 1 is urn:b with b.rng.
		long handle = NativeHost.handle( new String[] { "urn:a", "a.xsd", "urn:b", "b.rng" } );
		XMLBlueprintXMLSchemas xmlSchemas = new XMLBlueprintXMLSchemas( handle );
		XMLBlueprintRelaxNGSchemas relaxNGSchemas = new XMLBlueprintRelaxNGSchemas( handle );
		assertEquals( 2, xmlSchemas.getCount() );
		assertEquals( "urn:b b.rng", xmlSchemas.getNamespace( 1 ) + " " + xmlSchemas.getURL( 1 ) );
		assertEquals( 2, relaxNGSchemas.getCount() );
		assertEquals( "urn:a a.xsd", relaxNGSchemas.getNamespace( 0 ) + " " + relaxNGSchemas.getURL( 0 ) );
	}

	@Test
	public void errorsReachTheErrorWriter() throws Exception
	{
		List<String> errors = new ArrayList<>();
		XMLBlueprintErrorWriter errorWriter = new XMLBlueprintErrorWriter( NativeHost.handle( errors ) );
		String xml = file( "bad.xml", "<doc>\n <a></doc>" );
		assertFalse( NativeHost.parse( xml, errorWriter ) );
		assertEquals( Arrays.asList( xml + ":2:7: The element type \"a\" must be terminated by the matching end-tag \"</a>\". (ETagRequired, severity 2)" ), errors );

		errors.clear();
		// The configuration's own reporter is wrapped directly so reportError can be called
		// without running a parse.
		XMLErrorReporter errorReporter = (XMLErrorReporter)new XIncludeAwareParserConfiguration().getProperty( NativeHost.ERROR_REPORTER );
		XMLBlueprintXMLErrorReporter wrapper = new XMLBlueprintXMLErrorReporter( errorReporter, errorWriter );
		// The locator carries only a system id, so line and column reach the writer as -1;
		// SEVERITY_ERROR appears as severity 1, and the formatted message is also returned.
		String message = wrapper.reportError( new XMLBlueprintXMLLocator( "a.xml" ), XMLMessageFormatter.XML_DOMAIN, "ETagRequired", new Object[] { "b" }, XMLErrorReporter.SEVERITY_ERROR, null );
		// The shorter reportError overload takes its location from the locator set here, so the
		// warning names c.xml with severity 0.
		wrapper.setDocumentLocator( new XMLBlueprintXMLLocator( "c.xml" ) );
		wrapper.reportError( XMLMessageFormatter.XML_DOMAIN, "ElementUnterminated", new Object[] { "c" }, XMLErrorReporter.SEVERITY_WARNING );
		assertEquals( "The element type \"b\" must be terminated by the matching end-tag \"</b>\".", message );
		assertEquals( Arrays.asList( "a.xml:-1:-1: " + message + " (ETagRequired, severity 1)",
			"c.xml:-1:-1: Element type \"c\" must be followed by either attribute specifications, \">\" or \"/>\". (ElementUnterminated, severity 0)" ), errors );
	}

	@Test
	public void messagesAreFormattedInTheLocaleSet()
	{
		XMLBlueprintXMLErrorReporter wrapper = new XMLBlueprintXMLErrorReporter( new XMLErrorReporter(), new XMLBlueprintErrorWriter( NativeHost.handle( new ArrayList<String>() ) ) );
		// The formatter for this custom domain returns the locale and the key, so the result shows
		// which locale the wrapper passes on.
		wrapper.putMessageFormatter( "urn:test", ( locale, key, arguments ) -> locale + " " + key );
		wrapper.setLocale( Locale.FRENCH );
		assertEquals( "fr key", wrapper.reportError( new XMLBlueprintXMLLocator( "a.xml" ), "urn:test", "key", null, XMLErrorReporter.SEVERITY_WARNING, null ) );
	}

	@Test
	public void nullInputStreamIsAtEndOfStream() throws Exception
	{
		// The stream has no data, so read returns -1 at once even though the buffer has room for
		// four bytes.
		assertEquals( -1, new XMLBlueprintNullInputStream().read( new byte[ 4 ] ) );
	}
}
