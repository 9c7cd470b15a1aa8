package br.com.lorbelor.connectionFactory;

import com.google.gson.Gson;

/**
 * The error body of the REST API: {"code": int, "status": String, "message": String}.
 */
public class ErrorModel {

    private static final String DEFAULT_MESSAGE = "Houve uma falha, tente novamente.";
    private static final String DEFAULT_CHANGE_MESSAGE = "Não foi possível realizar a troca.";

    private int code;
    private String status;
    private String message;

    /**
     * Reads the fields of the given error body into this object. A body that is no JSON object
     * leaves code 0 and no message.
     */
    public void convert(String json) {
        ErrorModel parsed = parse(json);
        code = parsed.code;
        status = parsed.status;
        message = parsed.message;
    }

    /**
     * The message of the error body, or a generic one when it has none.
     */
    public String errorMessage(String json) {
        ErrorModel parsed = parse(json);
        if (parsed.message == null || parsed.message.isEmpty()) {
            return DEFAULT_MESSAGE;
        }
        return parsed.message;
    }

    /**
     * The message of an error body returned by a benefit exchange (purchase).
     */
    public String errorChanges(String json) {
        ErrorModel parsed = parse(json);
        if (parsed.message == null || parsed.message.isEmpty()) {
            return DEFAULT_CHANGE_MESSAGE;
        }
        return parsed.message;
    }

    private static ErrorModel parse(String json) {
        try {
            ErrorModel parsed = new Gson().fromJson(json, ErrorModel.class);
            if (parsed != null) {
                return parsed;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return new ErrorModel();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
