/*
 * Saves an object graph to an XML file with XStream and restores it. The shorter overloads
 * delegate with UTF-8, and each call builds its own XStream, so calls share no state.
 */
package com.ibm.gdc.tool.file;

import com.thoughtworks.xstream.XStream;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * XML 读写工具类
 *
 */
public class XMLUtil {

	public static void toXML(Object obj, String xml) {
		toXML(obj, xml, "UTF-8");
	}

	public static void toXML(Object obj, String xml, String charSet) {
		XStream xstream = new XStream();
		try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(xml), charSet)) {
			xstream.toXML(obj, writer);
		} catch (IOException e) {
			// An I/O failure while opening or writing the file is rethrown unchecked, so callers
			// need no throws clause.
			throw new RuntimeException(e);
		}
	}

	public static <E> E fromXML(String xml) {
		return fromXML(xml, "UTF-8");
	}

	public static <E> E fromXML(String xml, String charSet) {
		XStream xstream = new XStream();
		E obj = null;
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(xml), charSet)) {
			// The cast is unchecked; a wrong type surfaces as ClassCastException where the caller
			// assigns the result.
			obj = (E) xstream.fromXML(reader);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Stays null when the file can't be opened or read, since that exception is only printed.
		return obj;
	}

}
