/*
 * Writes one cell of each kind into a fresh HSSF row and checks what SimpleCellReader returns for
 * it. The expected results are a String, a Double, a Date, a Boolean and a formula's cached
 * result, with null for blank, error and absent cells.
 */
package com.ibm.gdc.tool.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;

public class SimpleCellReaderTest {

	@Test
	public void readsEachKindOfCell() throws Exception {
		try (Workbook workbook = new HSSFWorkbook()) {
			Row row = workbook.createSheet().createRow(0);
			// The value is cut to whole seconds so that the Date read back can compare equal to
			// it.
			Date date = new Date(1700000000000L / 1000 * 1000);
			CellStyle dateStyle = workbook.createCellStyle();
			// Without a date format, this cell would read back as a Double rather than a Date.
			dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));

			row.createCell(0).setCellValue("张三");
			row.createCell(1).setCellValue(2.5);
			row.createCell(2).setCellValue(date);
			row.getCell(2).setCellStyle(dateStyle);
			row.createCell(3).setCellValue(true);
			row.createCell(4).setCellFormula("B1*2");
			// Evaluating stores the cached result 5.0, which is 2.5 * 2, and that cached value is
			// what the reader sees.
			workbook.getCreationHelper().createFormulaEvaluator().evaluateFormulaCell(row.getCell(4));
			row.createCell(5);
			row.createCell(6).setCellErrorValue(FormulaError.DIV0.getCode());

			CellReader<Object> reader = new SimpleCellReader();
			assertEquals("张三", reader.read(row.getCell(0)));
			assertEquals(2.5, reader.read(row.getCell(1)));
			assertEquals(date, reader.read(row.getCell(2)));
			assertEquals(Boolean.TRUE, reader.read(row.getCell(3)));
			assertEquals(5.0, reader.read(row.getCell(4)));
			assertNull(reader.read(row.getCell(5)));
			assertNull(reader.read(row.getCell(6)));
			// Column 7 was never created, so getCell returns null and the reader must cope with a
			// null cell.
			assertNull(reader.read(row.getCell(7)));
		}
	}

}
