/*
 * Lets Gson read a JSON object where a List is declared, giving a list of one element. create acts
 * only for types whose raw type is exactly List, and builds ArrayAdapter from two adapters: one
 * for the element type and the one Gson would otherwise use for the list. ArrayAdapter peeks at
 * the next token to choose between them, and writes through the list adapter unchanged.
 */
package br.com.lorbelor.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson factory for List fields: the server may send a single object where the model expects a
 * list, which is read as a list of one element.
 */
public class ArrayAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        // Returning null tells Gson this factory does not handle the type, so any other type,
        // ArrayList fields included, goes to the other factories.
        if (typeToken.getRawType() != List.class) {
            return null;
        }
        // A raw List has no type argument, so its elements are read as Object.
        Type elementType = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        // getDelegateAdapter skips this factory, so the list adapter it returns cannot recurse
        // back into ArrayAdapter.
        TypeAdapter<T> listAdapter = gson.getDelegateAdapter(this, typeToken);
        return (TypeAdapter<T>) new ArrayAdapter(elementAdapter, listAdapter);
    }

    private static class ArrayAdapter<E> extends TypeAdapter<List<E>> {

        private final TypeAdapter<E> elementAdapter;
        private final TypeAdapter<List<E>> listAdapter;

        ArrayAdapter(TypeAdapter<E> elementAdapter, TypeAdapter<List<E>> listAdapter) {
            this.elementAdapter = elementAdapter;
            this.listAdapter = listAdapter;
        }

        @Override
        public void write(JsonWriter out, List<E> value) throws IOException {
            listAdapter.write(out, value);
        }

        @Override
        public List<E> read(JsonReader in) throws IOException {
            // Only an object is wrapped; an array, a null or any other token goes to the normal
            // list adapter.
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                List<E> list = new ArrayList<>();
                list.add(elementAdapter.read(in));
                return list;
            }
            return listAdapter.read(in);
        }
    }
}
