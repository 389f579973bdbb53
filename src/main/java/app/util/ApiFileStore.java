/*
 * Stores and reads app data as files in private internal storage, either as Gson JSON or as plain
 * text. Text files, deleteFile and fileExists work inside an "api" subfolder that getApiDir
 * creates on demand. The JSON load and write instead go through openFileInput and openFileOutput,
 * which address the files directory itself, so fileExists and deleteFile do not see a JSON file of
 * the same name. Each method catches and logs its own failures and reports them as null, an empty
 * string or no effect, never as an exception.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanoza.voottv.VootTVApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ApiFileStore {

    public static final String TAG = "u";
    public static final String TABS_FILE_NAME = "tabs.txt";

    /**
     * Construction always throws, so the class is used only through its static methods.
     */
    public ApiFileStore() {
        throw new IllegalStateException(ApiFileStore.class.getSimpleName());
    }

    /**
     * Does nothing when the file is absent; the boolean result of delete is not passed back to the
     * caller.
     */
    public static void deleteFile(String fileName) {
        File myFile = new File(getApiDir(),
                fileName);
        if (myFile.exists())
            myFile.delete();
    }

    public static File getApiDir() {
        // Resolved on every call from the application singleton's files directory, so the
        // application instance must exist before any path-based method runs.
        File apiDir = new File(VootTVApplication.getInstance().getFilesDir(), "/api");
        if (!apiDir.exists()) {
            // Creates the folder and any missing parents the first time it is needed; the result
            // of mkdirs is not checked.
            apiDir.mkdirs();
        }
        return apiDir;
    }

    public static boolean fileExists(String fileName) {
        return new File(getApiDir(), fileName).exists();
    }

    /**
     * Load json file from the private storage.
     *
     * @param fileName resource file name
     * @param clazz Class info
     * @return Object of Generic Type
     */
    public static <T> T loadJsonFile(String fileName, Class<T> clazz) {
        InputStream inputStream = null;
        try {
            // Reads from the root of the files directory, not from getApiDir; a missing file
            // throws, is caught below, and the method returns null.
            inputStream = VootTVApplication.getInstance().getApplicationContext().openFileInput(fileName);
            if (inputStream == null) {
                return null;

            }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();

            // Lines are joined without their line breaks, which leaves JSON intact because breaks
            // between tokens are only whitespace.
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            inputStream.close();
            String jsonfile = stringBuilder.toString();

            // Gson returns null for empty input and throws, caught below, when the text does not
            // fit clazz.
            return new GsonBuilder().create().fromJson(jsonfile, clazz);

        } catch (Throwable t) {
            // Any Throwable, parse errors included, is logged as not found, and the method falls
            // through to return null.
            DebugLog.errorTagged("login activity", "File not found: " + t.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    DebugLog.errorTagged("login activity", "Error closing stream " + e.toString());
                }
            }
        }
        return null;
    }

    /**
     * Load plain text file from private storage.
     *
     * @param fileName Name of file to load
     * @return content of file
     */
    public static String readTextFile(final String fileName) {
        StringBuilder text = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader buffereReader = null;
        try {
            File file = new File(getApiDir(), fileName);
            // A missing file is not an error: the method returns an empty string, as it also does
            // after an I/O failure.
            if (file.exists()) {
                String line;
                fileReader = new FileReader(new File(getApiDir(),
                        fileName));
                buffereReader = new BufferedReader(fileReader);
                while ((line = buffereReader.readLine()) != null) {
                    // Line breaks are dropped, so a file holding the lines "a" and "b" comes back
                    // as "ab".
                    text.append(line);
                }
                fileReader.close();
            }
        } catch (IOException e) {
            DebugLog.debugTagged(TAG, e.getMessage());
        } finally {
            try {
                if (buffereReader != null) {
                    buffereReader.close();
                }
            } catch (IOException e) {
                DebugLog.debugTagged(TAG, e.getMessage());
            }
        }

        return text.toString();
    }

    /**
     * Write json object to file storage.
     *
     * @param fileName Name of file to write
     * @param obj      Object to write.
     * @param <T>      Object
     * @return newly created file name.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static <T> String writeJsonFile(T obj, String fileName) {
        String jsonString;
        OutputStreamWriter outputStreamWriter = null;
        try {
            Gson gson = new Gson();
            // Default Gson settings leave out null fields.
            jsonString = gson.toJson(obj);
            // MODE_PRIVATE replaces any existing file of that name in the files directory root,
            // which is where loadJsonFile reads.
            outputStreamWriter = new OutputStreamWriter(VootTVApplication.getInstance().getApplicationContext()
                    .openFileOutput(fileName, Context.MODE_PRIVATE));
            outputStreamWriter.write(jsonString);
            outputStreamWriter.close();
            DebugLog.debug("File Name: " + fileName + "Success");
            // Returning the name signals success; null signals failure.
            return fileName;
        } catch (Exception e) {
            DebugLog.debug("File Name: " + fileName + "Error Messg: " + e.getMessage());
        } finally {
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
            } catch (IOException e) {
                DebugLog.errorTagged("login activity", "Error closing stream " + e.toString());
            }
        }
        return null;
    }

    /**
     * Deferred source which saves JSON data and responds with the name of the saved file.
     */
    public static <T> io.reactivex.Single<String> saveJsonObservable(final T obj, final String fileName) {
        // Nothing is written until subscription, and the write runs on the subscribing thread each
        // time the Single is subscribed.
        return io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.SingleEmitter<String> emitter) {
                String savedFileName = writeJsonFile(obj, fileName);
                // A null result from writeJsonFile becomes a generic Exception with no message;
                // otherwise the requested name is emitted.
                if (!TextUtils.isEmpty(savedFileName)) {
                    emitter.onSuccess(fileName);
                } else {
                    emitter.onError(new Exception());
                }
            }
        });
    }

    /**
     * Writes String to file with given file name
     *
     * @param text     string to write
     * @param fileName File name (Including extension)
     */
    public static void writeTextFile(final String text, final String fileName) {
        FileWriter fileWriter = null;
        try {
            File file = new File(getApiDir(), fileName);
            // FileWriter truncates an existing file, so the text replaces earlier content rather
            // than being appended.
            fileWriter = new FileWriter(file);
            fileWriter.write(text);
            fileWriter.close();
            DebugLog.debug("File Name: " + fileName + "Success");
        } catch (IOException e) {
            DebugLog.debug("File Name: " + fileName + "Error Messg: " + e.getMessage());
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                DebugLog.debugTagged(TAG, e.getMessage());
            }
        }
    }
}
