/*
 * Round-trips one User through XML files in a temporary folder, once with the default encoding and
 * once with GBK. It also checks two failures: writing into a missing folder throws, and reading a
 * missing file returns null.
 */
package com.ibm.gdc.tool.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.gdc.tool.Example.User;

public class XMLUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private User user(String name) {
		User user = new User();
		user.setId(1);
		user.setName(name);
		user.setAge(20);
		user.setBirthday(new Date(1000000000000L));
		return user;
	}

	@Test
	public void writesAndReadsBackInUtf8() throws Exception {
		String xml = folder.newFile().getPath();
		XMLUtil.toXML(user("Zhang San"), xml);
		User read = XMLUtil.fromXML(xml);
		// Comparing toString results checks every field, birthday included, in one assertion.
		assertEquals(user("Zhang San").toString(), read.toString());
	}

	@Test
	public void writesAndReadsBackInGbk() throws Exception {
		String xml = folder.newFile().getPath();
		XMLUtil.toXML(user("张三"), xml, "GBK");
		// Reads back with the same GBK encoding used to write, and checks that the Chinese name
		// survives.
		User read = XMLUtil.fromXML(xml, "GBK");
		assertEquals("张三", read.getName());
	}

	@Test(expected = RuntimeException.class)
	public void writeToMissingFolderFails() {
		XMLUtil.toXML(user("Zhang San"), folder.getRoot().getPath() + "/none/users.xml");
	}

	@Test
	public void missingFileGivesNull() {
		assertNull(XMLUtil.fromXML(folder.getRoot().getPath() + "/none.xml"));
	}

}
