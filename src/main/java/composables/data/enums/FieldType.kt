/*
 * Names the three input kinds a Field can take: text, number or toggle.
 */
package composables.data.enums

enum class FieldType {
    STRING,
    NUMBER,
    TOGGLE
}
