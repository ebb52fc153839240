/*
 * Shows the round trip a caller makes with the toolkit. A list of Person beans becomes a JsonArray
 * whose keys follow the getters. ExcelTool writes that array under a header into an .xls file in a
 * temporary folder, and the file is then read back as rows of text. The field names passed to the
 * export must match those JSON keys.
 */
import com.google.gson.JsonArray;
import com.veldevio.toolkit.ExcelTool;
import com.veldevio.toolkit.JsonObjectTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * A caller's everyday use: beans to JSON rows, the rows to an .xls sheet, and the sheet read back.
 */
public class ExcelExample {

	public static class Person {
		private String name;
		private int age;

		public Person() {
		}

		public Person(String name, int age) {
			this.name = name;
			this.age = age;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}
	}

	public static void main(String[] args) throws Exception {
		List<Person> people = Arrays.asList(new Person("Ada", 36), new Person("Alan", 41));
		JsonArray rows = JsonObjectTool.objectList2JsonArray(people);
		System.out.println("rows as JSON: " + rows);

		File dir = Files.createTempDirectory("example").toFile();
		// deleteOnExit removes paths in the reverse order they were registered. The file
		// registered next therefore goes first, and the folder is empty by the time it is deleted.
		dir.deleteOnExit();
		File xls = new File(dir, "people.xls");
		xls.deleteOnExit();
		try (OutputStream os = new FileOutputStream(xls)) {
			ExcelTool.exportSysView(new String[] { "Name", "Age" }, new String[] { "name", "age" },
					new int[] { ExcelTool.CELL_TYPE_STRING, ExcelTool.CELL_TYPE_NUMBER }, rows, os);
		}
		System.out.println("wrote " + xls.getName() + " (" + xls.length() + " bytes)");

		for (List<String> row : ExcelTool.convertExcelToList(xls, 2)) {
			System.out.println("read back: " + row);
		}
	}
}
