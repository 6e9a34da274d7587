/*
 * Stand-in for the native host program: the JNI natives of the XMLBlueprint classes.
 * A handle is a JNI global reference, made by NativeHost.handle, to what the host holds:
 * a String array of fixed-width entries (prefix mappings and schema lists in pairs, XSLT
 * parameters in fours), or a java.util.List of error lines.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

static jobject field( JNIEnv *env, jlong handle, int width, jint index, int offset )
{
	return (*env)->GetObjectArrayElement( env, (jobjectArray)(intptr_t)handle, index * width + offset );
}

static jint count( JNIEnv *env, jlong handle, int width )
{
	return (*env)->GetArrayLength( env, (jobjectArray)(intptr_t)handle ) / width;
}

static void add( JNIEnv *env, jobject list, jobject value )
{
	jmethodID add = (*env)->GetMethodID( env, (*env)->GetObjectClass( env, list ), "add", "(Ljava/lang/Object;)Z" );
	(*env)->CallBooleanMethod( env, list, add, value );
}

/* The field wanted of the first entry whose field matched equals key, or null; with a list,
 * adds that field of every such entry to the list instead */
static jobject find( JNIEnv *env, jlong handle, int matched, jstring key, int wanted, jobject list )
{
	jmethodID equals = (*env)->GetMethodID( env, (*env)->FindClass( env, "java/lang/Object" ), "equals", "(Ljava/lang/Object;)Z" );
	for( jint i = 0; i < count( env, handle, 2 ); i++ )
	{
		jobject value = field( env, handle, 2, i, matched );
		if( value == NULL || !(*env)->CallBooleanMethod( env, value, equals, key ) )
			continue;
		if( list == NULL )
			return field( env, handle, 2, i, wanted );
		add( env, list, field( env, handle, 2, i, wanted ) );
	}
	return NULL;
}

JNIEXPORT jlong JNICALL Java_NativeHost_handle( JNIEnv *env, jclass cls, jobject list )
{
	return (jlong)(intptr_t)(*env)->NewGlobalRef( env, list );
}

JNIEXPORT jint JNICALL Java_XMLBlueprintNamespaceContext_XMLBlueprintNamespaceContext_1getCount( JNIEnv *env, jobject self, jlong id ) { return count( env, id, 2 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintNamespaceContext_XMLBlueprintNamespaceContext_1getNamespaceURI( JNIEnv *env, jobject self, jlong id, jstring prefix ) { return find( env, id, 0, prefix, 1, NULL ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintNamespaceContext_XMLBlueprintNamespaceContext_1getNamespaceURIByIndex( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 2, index, 1 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintNamespaceContext_XMLBlueprintNamespaceContext_1getPrefix( JNIEnv *env, jobject self, jlong id, jstring uri ) { return find( env, id, 1, uri, 0, NULL ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintNamespaceContext_XMLBlueprintNamespaceContext_1getPrefixByIndex( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 2, index, 0 ); }

JNIEXPORT jobject JNICALL Java_XMLBlueprintNamespaceContext_XMLBlueprintNamespaceContext_1getPrefixes( JNIEnv *env, jobject self, jlong id, jstring uri )
{
	jclass arrayList = (*env)->FindClass( env, "java/util/ArrayList" );
	jobject prefixes = (*env)->NewObject( env, arrayList, (*env)->GetMethodID( env, arrayList, "<init>", "()V" ) );
	find( env, id, 1, uri, 0, prefixes );
	return (*env)->CallObjectMethod( env, prefixes, (*env)->GetMethodID( env, arrayList, "iterator", "()Ljava/util/Iterator;" ) );
}

JNIEXPORT jint JNICALL Java_XMLBlueprintXMLSchemas_XMLBlueprintXMLSchemas_1getCount( JNIEnv *env, jobject self, jlong id ) { return count( env, id, 2 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintXMLSchemas_XMLBlueprintXMLSchemas_1getNamespace( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 2, index, 0 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintXMLSchemas_XMLBlueprintXMLSchemas_1getURL( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 2, index, 1 ); }

JNIEXPORT jint JNICALL Java_XMLBlueprintRelaxNGSchemas_XMLBlueprintRelaxNGSchemas_1getCount( JNIEnv *env, jobject self, jlong id ) { return count( env, id, 2 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintRelaxNGSchemas_XMLBlueprintRelaxNGSchemas_1getNamespace( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 2, index, 0 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintRelaxNGSchemas_XMLBlueprintRelaxNGSchemas_1getURL( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 2, index, 1 ); }

JNIEXPORT jint JNICALL Java_XMLBlueprintXSLTParameters_XMLBlueprintXSLTParameters_1getCount( JNIEnv *env, jobject self, jlong id ) { return count( env, id, 4 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintXSLTParameters_XMLBlueprintXSLTParameters_1getNames( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 4, index, 0 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintXSLTParameters_XMLBlueprintXSLTParameters_1getNamespaces( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 4, index, 1 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintXSLTParameters_XMLBlueprintXSLTParameters_1getUniversalNames( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 4, index, 2 ); }
JNIEXPORT jobject JNICALL Java_XMLBlueprintXSLTParameters_XMLBlueprintXSLTParameters_1getValues( JNIEnv *env, jobject self, jlong id, jint index ) { return field( env, id, 4, index, 3 ); }

/* Resolves href against base as java.net.URI.resolve does */
JNIEXPORT jobject JNICALL Java_XMLBlueprintURIResolver_XMLBlueprintURIResolver_1resolve( JNIEnv *env, jobject self, jstring href, jstring base )
{
	jclass uriClass = (*env)->FindClass( env, "java/net/URI" );
	jobject uri = (*env)->NewObject( env, uriClass, (*env)->GetMethodID( env, uriClass, "<init>", "(Ljava/lang/String;)V" ), base );
	if( (*env)->ExceptionCheck( env ) )
		return NULL;
	uri = (*env)->CallObjectMethod( env, uri, (*env)->GetMethodID( env, uriClass, "resolve", "(Ljava/lang/String;)Ljava/net/URI;" ), href );
	if( (*env)->ExceptionCheck( env ) )
		return NULL;
	jobject systemId = (*env)->CallObjectMethod( env, uri, (*env)->GetMethodID( env, uriClass, "toString", "()Ljava/lang/String;" ) );
	jclass streamSource = (*env)->FindClass( env, "javax/xml/transform/stream/StreamSource" );
	return (*env)->NewObject( env, streamSource, (*env)->GetMethodID( env, streamSource, "<init>", "(Ljava/lang/String;)V" ), systemId );
}

static const char *chars( JNIEnv *env, jstring value )
{
	return value == NULL ? "" : (*env)->GetStringUTFChars( env, value, NULL );
}

/* Adds to the list one line: systemId:line:column: message (key, severity) */
JNIEXPORT void JNICALL Java_XMLBlueprintErrorWriter_XMLBlueprintErrorWriter_1write( JNIEnv *env, jobject self, jlong id, jstring systemId, jint line, jint column, jstring message, jstring key, jobjectArray parameters, jshort severity )
{
	const char *format = "%s:%d:%d: %s (%s, severity %d)";
	const char *s = chars( env, systemId ), *m = chars( env, message ), *k = chars( env, key );
	int length = snprintf( NULL, 0, format, s, line, column, m, k, severity );
	char *text = malloc( length + 1 );
	snprintf( text, length + 1, format, s, line, column, m, k, severity );
	add( env, (jobject)(intptr_t)id, (*env)->NewStringUTF( env, text ) );
	free( text );
	if( systemId != NULL ) (*env)->ReleaseStringUTFChars( env, systemId, s );
	if( message != NULL ) (*env)->ReleaseStringUTFChars( env, message, m );
	if( key != NULL ) (*env)->ReleaseStringUTFChars( env, key, k );
}
