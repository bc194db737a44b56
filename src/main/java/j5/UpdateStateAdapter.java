package j5;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.solvebex.smart.model.UpdateState;

import java.io.IOException;

/**
 * Reads the server's status code as an UpdateState and writes it back as its code.
 */
public class UpdateStateAdapter extends TypeAdapter<UpdateState> {
    @Override
    public void write(JsonWriter out, UpdateState value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getValue());
        }
    }

    @Override
    public UpdateState read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return UpdateState.of(in.nextInt());
    }
}
