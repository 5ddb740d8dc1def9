/*
 * Turns a list of strings into one text column and back, as a JSON array. User names it in its
 * @TypeConverters, and the user store uses the same two methods for the covers column. A null
 * list is stored as null, and unreadable text reads back as an empty list.
 */
package os.imlive.main.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListConverter {

    private static final Gson GSON = new Gson();
    private static final Type LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();

    @TypeConverter
    public static String fromList(List<String> list) {
        return list == null ? null : GSON.toJson(list, LIST_TYPE);
    }

    @TypeConverter
    public static List<String> toList(String value) {
        if (value == null) {
            return null;
        }
        try {
            List<String> list = GSON.fromJson(value, LIST_TYPE);
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
