/*
 * Declares an empty public interface, so implementing it requires no members.
 */
package app.config

interface JsonConfigurer {}
