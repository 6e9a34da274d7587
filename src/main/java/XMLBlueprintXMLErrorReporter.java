/*
 * Wraps an existing Xerces error reporter so that reported errors go to a separate error writer,
 * while configuration, feature, property, locale and message-formatter calls pass straight through
 * to the wrapped reporter. The locator given to setDocumentLocator is kept locally so that the
 * short reportError overload can supply a position. Each report formats its message with the
 * wrapped reporter's formatter for the domain and locale. It then hands the position, message,
 * key, parameters and severity to the writer, and on fatal severity ends the call with an
 * XMLParseException instead of returning.
 */
import java.util.Locale;

import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.util.MessageFormatter;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.apache.xerces.xni.parser.XMLErrorHandler;
import org.apache.xerces.xni.parser.XMLParseException;
import org.xml.sax.ErrorHandler;

public class XMLBlueprintXMLErrorReporter extends XMLErrorReporter
{
	// Fields
	private XMLErrorReporter _errorReporter;
	/**
	 * Receives every reported error with its system ID, line, column, message, key, parameters and
	 * severity.
	 */
	private XMLBlueprintErrorWriter _errorWriter;
	/**
	 * Last locator passed to setDocumentLocator; it stays null until then, so earlier reports
	 * carry no position.
	 */
	private XMLLocator _locator;

	// Constructors
	public XMLBlueprintXMLErrorReporter( XMLErrorReporter errorReporter, XMLBlueprintErrorWriter errorWriter )
	{
		_errorReporter = errorReporter;
		_errorWriter = errorWriter;
		_locator = null;
	};

	// Overrides
	public XMLErrorHandler getErrorHandler() { return _errorReporter.getErrorHandler(); }
	public boolean getFeature( String featureId ) throws XMLConfigurationException { return _errorReporter.getFeature( featureId ); }
	public Boolean getFeatureDefault( String featureId ) { return _errorReporter.getFeatureDefault( featureId ); }
	/**
	 * The wrapped reporter's current locale, which setLocale sets, is returned.
	 */
	public Locale getLocale() { return _errorReporter.getLocale(); }
	public MessageFormatter getMessageFormatter( String domain ) { return _errorReporter.getMessageFormatter( domain ); }
	public Object getPropertyDefault( String propertyId ) { return _errorReporter.getPropertyDefault( propertyId ); }
	public String[] getRecognizedFeatures() { return _errorReporter.getRecognizedFeatures(); }
	public String[] getRecognizedProperties() { return _errorReporter.getRecognizedProperties(); }
	public ErrorHandler getSAXErrorHandler() { return _errorReporter.getSAXErrorHandler(); }
	public void putMessageFormatter( String domain, MessageFormatter messageFormatter ) { _errorReporter.putMessageFormatter( domain, messageFormatter ); }
	public MessageFormatter removeMessageFormatter( String domain ) { return _errorReporter.removeMessageFormatter( domain ); }
	/**
	 * Uses the saved locator and no exception, so a report made before any locator is set gets an
	 * empty system ID and -1 for line and column.
	 */
	public String reportError( String domain, String key, Object[] parameters, short severity ) throws XNIException { return reportError( _locator, domain, key, parameters, severity, null ); }
	public String reportError( XMLLocator location, String domain, String key, Object[] parameters, short severity, Exception exception ) throws XNIException
	{
		String systemId;
		int line;
		int column;
		String message;
	
		// Both branches format the message the same way; only the position differs, with -1
		// standing for an unknown line or column.
		if( location != null )
		{
			systemId = location.getLiteralSystemId();
			line = location.getLineNumber();
			column = location.getColumnNumber();
			message = getMessageFormatter( domain ).formatMessage( getLocale(), key, parameters );
		}
		else
		{
			systemId = "";
			line = -1;
			column = -1;
			message = getMessageFormatter( domain ).formatMessage( getLocale(), key, parameters );
		}

		_errorWriter.write( systemId, line, column, message, key, parameters, severity );

		// A fatal error is still written first, then thrown with a null locator and an empty
		// message, so the writer holds the only readable text for it.
		if( severity == XMLErrorReporter.SEVERITY_FATAL_ERROR )
		{
			throw new XMLParseException( null, "" );
		}

		// For warnings and non-fatal errors the formatted message is returned to the caller.
		return message;
	}
	public void reset( XMLComponentManager componentManager ) throws XNIException { _errorReporter.reset( componentManager ); }
	/**
	 * Saving and forwarding the same locator keeps the wrapped reporter and the short reportError
	 * overload on one position source.
	 */
	public void setDocumentLocator( XMLLocator locator ) { _locator = locator; _errorReporter.setDocumentLocator( locator ); }
	public void setFeature( String featureId, boolean state ) throws XMLConfigurationException { _errorReporter.setFeature( featureId, state ); }
	public void setLocale( Locale locale ) { _errorReporter.setLocale( locale ); }
	public void setProperty( String propertyId, Object value ) throws XMLConfigurationException { _errorReporter.setProperty( propertyId, value ); }
}
