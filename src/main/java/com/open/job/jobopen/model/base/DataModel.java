package com.open.job.jobopen.model.base;

/**
 * Builds a new request model from its class name (see ModelToken).
 */
public class DataModel {

    public static BaseModel request(String token) {
        try {
            // token is a fully qualified class name. That class needs an accessible no-argument
            // constructor, and every call builds a new instance.
            return (BaseModel) Class.forName(token).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("no request model " + token, e);
        }
    }
}
