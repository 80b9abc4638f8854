package kotlin.text;

/**
 * Superclass of the forwarder d; it holds nothing of its own.
 */
class p {
}
