/*
 * Exports a JSON array of objects to a single-sheet .xls workbook with a bold header row, and
 * reads one sheet of an .xls or .xlsx file back as rows of strings. On export, titles go in row 0
 * and object i fills row i+1, with fields[j] giving column j, so titles and fields line up by
 * position. On import, convertExcelToList picks the sheet, skips row 0, and turns each row into
 * strings through convertRowToStringList and getCellStringValue.
 */
package com.veldevio.toolkit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The  class ExcelTool. 
 */
public class ExcelTool {
	/**
	 * Codes for the types array of exportSysView. Only CELL_TYPE_NUMBER is tested there, so any
	 * other value writes the cell as text.
	 */
	public static final int CELL_TYPE_STRING  = 1;
	public static final int CELL_TYPE_NUMBER  = 2;
	/**
	 * 导出系统视图
	* @param titles 标题
	* @param fields 字段
	* @param array 数据
	* @param os  数据流
	* @throws IOException
	 */
	public static void exportSysView(String[] titles, String[] fields,int[] types,JsonArray array, OutputStream os) throws IOException {
		@SuppressWarnings("resource")
		HSSFWorkbook wb = new HSSFWorkbook();  
		HSSFSheet sheet = wb.createSheet("sheet1");
  
		HSSFFont titlefont = wb.createFont();  //标题样式
		titlefont.setColor(IndexedColors.BLACK.getIndex());  //黑色
		titlefont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);  
		HSSFCellStyle titleCs = wb.createCellStyle(); 
		titleCs.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		titleCs.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		titleCs.setFont(titlefont);
		titleCs.setBorderBottom(HSSFCellStyle.BORDER_THICK);
	 
		HSSFCellStyle cs = wb.createCellStyle(); //数据样式
		HSSFRow row = sheet.createRow(0);  //表头
		
		// A title that is null, empty or "undefined" leaves its header cell uncreated. The column
		// index still advances, so later titles stay above their fields.
		for(int column = 0;column<titles.length;column++) {
			if(titles[column]!=null&&!"".equals(titles[column])&&!"undefined".equals(titles[column])) {
				HSSFCell cell = row.createCell(column);
				cell.setCellStyle(titleCs);
				cell.setCellValue(titles[column]);
			}
		}
		
		for (int i = 0; i < array.size(); i++) {  
			row = sheet.createRow(i+1);  

			JsonObject json = array.get(i).getAsJsonObject();
	 
			// types is indexed with j, so it must be at least as long as fields.
			for(int j = 0;j<fields.length;j++) {
				HSSFCell cell = row.createCell(j);  
				cell.setCellStyle(cs);
				// A missing key or a JSON null writes an empty string cell.
				if(json.has(fields[j])&&!json.get(fields[j]).isJsonNull()) {
					if(types[j]==CELL_TYPE_NUMBER) {
						cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
						// getAsDouble parses string primitives too, so "12" writes 12.0, while a
						// non-numeric string makes it throw.
						cell.setCellValue(json.get(fields[j]).getAsDouble());
					}else {
						cell.setCellType(HSSFCell.CELL_TYPE_STRING);
						cell.setCellValue(json.get(fields[j]).getAsString());
					}
					
				}else {
					cell.setCellValue("");
				}
			}
		}
		
		try {
 
			// The workbook is written to os, which is not closed here, and an IOException from
			// writing reaches the caller.
			wb.write(os);
		} catch (IOException e) {
			throw e;
		}
	}
	
	/**
	 * 导出系统视图
	* @param titles 标题
	* @param fields 字段
	* @param array 数据
	* @param os  数据流
	* @throws IOException
	 */
	public static void exportSysView(String[] titles, String[] fields,JsonArray array, OutputStream os) throws IOException {
		@SuppressWarnings("resource")
		HSSFWorkbook wb = new HSSFWorkbook();  
		HSSFSheet sheet = wb.createSheet("sheet1");
  
		HSSFFont titlefont = wb.createFont();  //标题样式
		titlefont.setColor(IndexedColors.BLACK.getIndex());  //黑色
		titlefont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);  
		HSSFCellStyle titleCs = wb.createCellStyle(); 
		titleCs.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		titleCs.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		titleCs.setFont(titlefont);
		titleCs.setBorderBottom(HSSFCellStyle.BORDER_THICK);
	 
		HSSFCellStyle cs = wb.createCellStyle(); //数据样式
		HSSFRow row = sheet.createRow(0);  //表头
		
		for(int column = 0;column<titles.length;column++) {
			if(titles[column]!=null&&!"".equals(titles[column])&&!"undefined".equals(titles[column])) {
				HSSFCell cell = row.createCell(column);
				cell.setCellStyle(titleCs);
				cell.setCellValue(titles[column]);
			}
		}
		
		for (int i = 0; i < array.size(); i++) {  
			row = sheet.createRow(i+1);  

			JsonObject json = array.get(i).getAsJsonObject();
	 
			for(int j = 0;j<fields.length;j++) {
				HSSFCell cell = row.createCell(j);  
				cell.setCellStyle(cs);
				if(json.has(fields[j])&&!json.get(fields[j]).isJsonNull()) {
					// Every value is stored as text here, so a JSON number 12 becomes the string
					// cell "12".
					cell.setCellValue(json.get(fields[j]).getAsString());
				}else {
					cell.setCellValue("");
				}
			}
		}
		
		try {
 
			wb.write(os);
		} catch (IOException e) {
			throw e;
		}
	}
	
	/**
	 * 将excel表格内容读入list，只读取指定页（theSheet）当中的内容，从第二行开始读取
	 * 所有数据都将用字符串来保存。
	 * @param excel 文件
	 * @param columnNumber 列数
	 * @param theSheet 读第几页（第一页为1，第二页为2，依次类推）
	 * @return
	 * @throws Exception
	 */
	public static List<List<String>> convertExcelToList(File excel,int columnNumber,int theSheet)
			throws Exception {
		List<List<String>> cellSet = new ArrayList<List<String>>();
		Workbook book;
		try {
			// Only a name ending in ".xls" is opened as the older binary format. Every other name,
			// including ".xlsx", goes to XSSFWorkbook.
			if(excel.getName().endsWith(".xls")) {
				book = new HSSFWorkbook(new FileInputStream(excel));
			}else {
				book = new XSSFWorkbook(new FileInputStream(excel));
			}
			int sheetcount = book.getNumberOfSheets();// 获得sheet的数量
			// theSheet is 1-based, so a value below 1 or above the sheet count matches no k and
			// yields an empty list.
			for(int k = 0; k < sheetcount; k++) {
				if(theSheet == (k+1)) {
					Sheet sheet = book.getSheetAt(k);
					if(sheet != null) {
						// Rows 1 to getLastRowNum are read inclusive, so a header plus three data
						// rows gives three lists. A missing row adds an empty list, which keeps
						// result index r tied to sheet row r+1.
						for (int i = 1; i <= sheet.getLastRowNum(); i++) {
							List<String> row = convertRowToStringList(sheet.getRow(i), columnNumber);
							cellSet.add(row);
						}
					}
				}
			} 
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} 
		return cellSet;
	}
	
	/**
	 * 默认读取第一页方法重载
	 * @param excel
	 * @param columnNumber
	 * @return
	 * @throws Exception
	 */
	public static List<List<String>> convertExcelToList(File excel,int columnNumber)
			throws Exception {
		return convertExcelToList(excel, columnNumber,1);
	}
	
	public static List<String> convertRowToStringList(Row row, int columnNumber) {
		List<String> list = new ArrayList<String>();
		if(row != null) {

			// A present row always yields exactly columnNumber strings, with "" for each missing
			// cell.
			for (int i = 0; i < columnNumber; i++) {
				Cell cell = row.getCell(i);
				list.add(getCellStringValue(cell));
			}
		}
		return list;
	}

	public static String getCellStringValue(Cell cell) {

		if (cell != null) {
			// A formula cell is read by the type of its cached result.
			switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {
			case Cell.CELL_TYPE_STRING:
				return cell.getRichStringCellValue().getString();
			case Cell.CELL_TYPE_NUMERIC:
				// Date-formatted numbers are rendered with DateTool.FORMAT_DATE rather than as
				// serial numbers.
				if (DateUtil.isCellDateFormatted(cell)) {
					return DateTool.formatDate(cell.getDateCellValue(),
							DateTool.FORMAT_DATE);
				} else {
					double d = cell.getNumericCellValue();
					// Whole numbers drop the decimal, so 12.0 becomes "12" and -3.0 "-3". Other values
					// use Double.toString, such as "-1.5".
					if (d == (int) d) {
						return Integer.toString((int) d);
					}
					return Double.toString(cell.getNumericCellValue());
				}
			case Cell.CELL_TYPE_BOOLEAN:
				return Boolean.toString(cell.getBooleanCellValue());
			case Cell.CELL_TYPE_FORMULA:
				return cell.getRichStringCellValue().getString();
			case Cell.CELL_TYPE_BLANK:
				return "";
			case Cell.CELL_TYPE_ERROR:
				// The error code maps to its spreadsheet text, such as "#DIV/0!".
				return FormulaError.forInt(cell.getErrorCellValue()).getString();
			default:
				return cell.getRichStringCellValue().getString();
			}
		}
		// A null cell, such as a gap in a row, reads as an empty string.
		return "";
	}
}
