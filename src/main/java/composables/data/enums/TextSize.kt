/*
 * Pairs each constant with its integer size, from 32 down to 10.
 */
package composables.data.enums

enum class TextSize (var size: Int) {
    size32(32),
    size28(28),
    size24(24),
    size20(20),
    size18(18),
    size16(16),
    size14(14),
    size12(12),
    size10(10)
}
