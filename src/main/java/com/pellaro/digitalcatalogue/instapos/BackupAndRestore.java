/*
 * Copies the app's stored state between its private data directory and an InstaPOS folder on
 * external storage: the dcinstapos and dc database files and the main shared-preferences XML. The
 * backup and restore methods walk the same three files in the same fixed order. Each step rebuilds
 * its source and target paths from the data directory and the package name, then hands the byte
 * copy to copyFile. The first database is required. The later two files sit in their own try
 * blocks, so a failure there is reported or printed without undoing files already copied.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.os.Environment;

import com.pellaro.digitalcatalogue.UILApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupAndRestore {
	static final String TARGET_BASE_PATH = "/sdcard/appname/voices/";

	/**
	 * Returns true once the preferences copy completes after both database copies. An IOException
	 * while creating or copying the dc backup returns false before the preferences are touched. An
	 * IOException on the first database falls through to the final return false.
	 */
	public static boolean backupDatatoSDCard() {
		try {
			File currentDB = new File(Environment.getDataDirectory() + "/data/"
					+ UILApplication.getAppContext().getPackageName() + "/databases/dcinstapos");
			File backupDB = new File(Environment.getExternalStorageDirectory() + "/InstaPOS");

			if (!backupDB.exists()) {
				backupDB.mkdirs();
			}
			// The backup keeps the source file name, so the folder ends up holding dcinstapos, dc
			// and the preferences XML side by side, which are the names the restore looks for.
			File target_file = new File(backupDB, currentDB.getName());

			try {
				// createNewFile only returns false when the file already exists, and copyFile then
				// truncates and overwrites it, so each backup replaces the previous one.
				target_file.createNewFile();

				copyFile(currentDB, target_file);

				// Add second file to backup
				try {
					currentDB = new File(Environment.getDataDirectory() + "/data/"
							+ UILApplication.getAppContext().getPackageName() + "/databases/dc");
					backupDB = new File(Environment.getExternalStorageDirectory() + "/InstaPOS");

					if (!backupDB.exists()) {
						backupDB.mkdirs();
					}
					target_file = new File(backupDB, currentDB.getName());

					try {
						target_file.createNewFile();

						copyFile(currentDB, target_file);
					} catch (IOException e) {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Add third SharedPreference file
				try {
					currentDB = new File(Environment.getDataDirectory() + "/data/"
							+ UILApplication.getAppContext().getPackageName()
							+ "/shared_prefs/com.pellaro.main_preferences.xml");
					backupDB = new File(Environment.getExternalStorageDirectory() + "/InstaPOS");

					if (!backupDB.exists()) {
						backupDB.mkdirs();
					}
					target_file = new File(backupDB, currentDB.getName());

					try {
						target_file.createNewFile();

						copyFile(currentDB, target_file);
						return true;
					} catch (IOException e) {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return true;
				}
			} catch (IOException e) {
				// first database could not be backed up
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reverses the backup, copying each file over the live one in place. A missing dcinstapos
	 * backup returns false with nothing copied. A missing dc or preferences backup is skipped, and
	 * the method still returns true when the preferences step finishes.
	 */
	public static boolean restoreDataFromSDCard() {
		try {
			File currentDB = new File(Environment.getDataDirectory() + "/data/"
					+ UILApplication.getAppContext().getPackageName() + "/databases/dcinstapos");
			File backupDB = new File(Environment.getExternalStorageDirectory() + "/InstaPOS");

			if (!backupDB.exists()) {
				backupDB.mkdirs();
			}
			File target_file = new File(backupDB, currentDB.getName());

			try {
				if (!target_file.exists()) {
					return false;
				}

				copyFile(target_file, currentDB);

				// Restore the second database
				try {
					currentDB = new File(Environment.getDataDirectory() + "/data/"
							+ UILApplication.getAppContext().getPackageName() + "/databases/dc");
					backupDB = new File(Environment.getExternalStorageDirectory() + "/InstaPOS");

					if (!backupDB.exists()) {
						backupDB.mkdirs();
					}
					target_file = new File(backupDB, currentDB.getName());

					try {
						if (target_file.exists())
							copyFile(target_file, currentDB);
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Restore the SharedPreference file
				try {
					currentDB = new File(Environment.getDataDirectory() + "/data/"
							+ UILApplication.getAppContext().getPackageName()
							+ "/shared_prefs/com.pellaro.main_preferences.xml");
					backupDB = new File(Environment.getExternalStorageDirectory() + "/InstaPOS");

					if (!backupDB.exists()) {
						backupDB.mkdirs();
					}
					target_file = new File(backupDB, currentDB.getName());

					try {
						if (target_file.exists())
							copyFile(target_file, currentDB);
						return true;
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies the whole source over destFile with one transferTo call from offset 0 to the source
	 * size. FileOutputStream creates or truncates destFile, so an empty source leaves an empty
	 * destination. A missing source throws FileNotFoundException, which is an IOException the
	 * callers turn into false.
	 */
	public static void copyFile(File sourceFile, File destFile)
			throws IOException {
		FileChannel source = null;
		FileChannel destination = null;
		source = new FileInputStream(sourceFile).getChannel();
		destination = new FileOutputStream(destFile).getChannel();
		try {
			source.transferTo(0, source.size(), destination);
		} finally {
			if (source != null) {
				source.close();
			}
			if (destination != null) {
				destination.close();
			}
		}
	}
}
