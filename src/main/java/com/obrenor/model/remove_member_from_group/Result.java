/*
 * Declares no fields, so Gson can parse any JSON object into it while keeping none of its keys.
 */
package com.obrenor.model.remove_member_from_group;

public class Result {
}
