/*
 * Checks ExcelTool's export of JSON rows to an .xls sheet and its reading of .xls and .xlsx files
 * as text rows. Exports go to a byte buffer and are parsed back with HSSFWorkbook. Reads use files
 * built by write, each with one header row and one data row covering date, number, blank, text,
 * formula and error cells.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelToolTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The title "undefined" is expected to leave its header cell absent while the column's data is
	 * still written; "note" exists only on the first row.
	 */
	private static final String[] TITLES = { "Name", "Age", "Score", "undefined" };
	private static final String[] FIELDS = { "name", "age", "score", "note" };
	/**
	 * Bob has a null age and no score or note, so his row exercises the empty-value path; both
	 * numeric cells are expected as empty text.
	 */
	private static final JsonArray ROWS = JsonObjectTool.string2JsonArray(
			"[{\"name\":\"Ada\",\"age\":36,\"score\":-1.5,\"note\":\"x\"},{\"name\":\"Bob\",\"age\":null}]");

	private static Sheet read(ByteArrayOutputStream out) throws IOException {
		return new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
	}

	@Test
	public void exportsTypedRowsUnderAHeader() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ExcelTool.exportSysView(TITLES, FIELDS, new int[] { ExcelTool.CELL_TYPE_STRING,
				ExcelTool.CELL_TYPE_NUMBER, ExcelTool.CELL_TYPE_NUMBER, ExcelTool.CELL_TYPE_STRING }, ROWS, out);
		Sheet sheet = read(out);

		assertEquals("Score", sheet.getRow(0).getCell(2).getStringCellValue());
		assertNull(sheet.getRow(0).getCell(3));
		Row ada = sheet.getRow(1);
		assertEquals("Ada", ada.getCell(0).getStringCellValue());
		// With CELL_TYPE_NUMBER the cell is numeric, unlike the untyped overload below, which
		// writes "36" as text.
		assertEquals(Cell.CELL_TYPE_NUMERIC, ada.getCell(1).getCellType());
		assertEquals(36d, ada.getCell(1).getNumericCellValue(), 0d);
		assertEquals(-1.5d, ada.getCell(2).getNumericCellValue(), 0d);
		assertEquals("x", ada.getCell(3).getStringCellValue());
		Row bob = sheet.getRow(2);
		assertEquals("", bob.getCell(1).getStringCellValue());
		assertEquals("", bob.getCell(2).getStringCellValue());
		// A last row index of 2 means a header plus the two data rows, nothing more.
		assertEquals(2, sheet.getLastRowNum());
	}

	@Test
	public void exportsUntypedRowsAsText() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ExcelTool.exportSysView(TITLES, FIELDS, ROWS, out);
		Sheet sheet = read(out);

		assertEquals("Name", sheet.getRow(0).getCell(0).getStringCellValue());
		Row ada = sheet.getRow(1);
		assertEquals(Cell.CELL_TYPE_STRING, ada.getCell(1).getCellType());
		assertEquals("36", ada.getCell(1).getStringCellValue());
		assertEquals("-1.5", ada.getCell(2).getStringCellValue());
		assertEquals("", sheet.getRow(2).getCell(1).getStringCellValue());
	}

	@Test
	public void exportsMoreRowsThanAShortHolds() throws IOException {
		JsonArray rows = new JsonArray();
		// 32768 data rows put the last one at index 32768, one past Short.MAX_VALUE, so row
		// indexes must not pass through a short.
		for (int i = 0; i < 32768; i++) {
			JsonObject row = new JsonObject();
			row.addProperty("n", i);
			rows.add(row);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ExcelTool.exportSysView(new String[] { "N" }, new String[] { "n" }, rows, out);
		assertEquals("32767", read(out).getRow(32768).getCell(0).getStringCellValue());
	}

	private File write(Workbook book, String name) throws IOException {
		Sheet sheet = book.createSheet("data");
		sheet.createRow(0).createCell(0).setCellValue("header");
		Row row = sheet.createRow(1);
		CellStyle dateStyle = book.createCellStyle();
		// Without a date format the cell holds only a serial number; the style marks it as a date,
		// which the expected "2024-01-02" relies on.
		dateStyle.setDataFormat(book.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
		Cell date = row.createCell(0);
		date.setCellValue(new GregorianCalendar(2024, 0, 2).getTime());
		date.setCellStyle(dateStyle);
		row.createCell(1).setCellValue(12.0);
		row.createCell(2).setCellValue(-1.5);
		row.createCell(3).setCellValue(-3.0);
		// Column 4 is left out on purpose; the expected row shows it as "" between "-3" and
		// "text".
		row.createCell(5).setCellValue("text");
		row.createCell(6).setCellFormula("2*6");
		row.createCell(7).setCellErrorValue(FormulaError.DIV0.getCode());
		// evaluateAll stores the formula's result 12 in the cell before the workbook is written.
		book.getCreationHelper().createFormulaEvaluator().evaluateAll();
		File file = new File(tmp.getRoot(), name);
		OutputStream os = new FileOutputStream(file);
		book.write(os);
		os.close();
		return file;
	}

	@Test
	public void readsSheetsAsText() throws Exception {
		// Numbers with no fraction read back without ".0" ("12", "-3"), the formula reads as its
		// value, and the error reads as its code text.
		List<String> expected = Arrays.asList("2024-01-02", "12", "-1.5", "-3", "", "text", "12", "#DIV/0!");
		for (File file : new File[] { write(new HSSFWorkbook(), "book.xls"), write(new XSSFWorkbook(), "book.xlsx") }) {
			// The result has one row of 8 values for the 8 columns 0 to 7; the header row 0 is not
			// among them.
			assertEquals(file.getName(), Arrays.asList(expected), ExcelTool.convertExcelToList(file, 8));
			// Reading must close the file; FileToolTest.isOpen checks this process's open
			// descriptors.
			assertFalse(file.getName(), FileToolTest.isOpen(file));
			// With 2 as the third argument, nothing is returned for this sheet, whose last row
			// index is 1.
			assertTrue(file.getName(), ExcelTool.convertExcelToList(file, 6, 2).isEmpty());
		}
	}
}
