/*
 * Finds a GameMaker data file's WAD version by walking its chunk headers until GEN8. A file in
 * which GEN8 is found stays open inside the returned object until close; in every other case the
 * file is closed before returning or throwing.
 */
package net.midaza.butterscotch.android

import java.io.Closeable
import java.io.RandomAccessFile

/**
 * A GameMaker data file ("FORM" and its chunks), read only as far as the GEN8 chunk.
 */
class ParsedDataWin private constructor(private val file: RandomAccessFile, val wadVersion: Int) : Closeable {
    override fun close() = file.close()

    companion object {
        /** Gives null for a file that does not start with FORM or has no GEN8 chunk; I/O errors are thrown. */
        fun parseLight(path: String): ParsedDataWin? {
            val file = RandomAccessFile(path, "r")
            try {
                if (file.length() >= 8 && readName(file) == "FORM") {
                    // The FORM length counts the bytes after its 8-byte header and is capped at
                    // the real size: FORM length 22 in a 30-byte file gives end 30.
                    val end = minOf(file.length(), 8 + readLength(file))
                    // Stops when fewer than 8 bytes remain for another chunk header, so a
                    // truncated last chunk is never read.
                    while (file.filePointer + 8 <= end) {
                        val name = readName(file)
                        val length = readLength(file)
                        if (name == "GEN8") {
                            // Of the GEN8 data, the first byte is passed over and the second is
                            // the WAD version; bytes 1, 200 give 200.
                            file.readUnsignedByte()
                            return ParsedDataWin(file, file.readUnsignedByte())
                        }
                        file.seek(file.filePointer + length)
                    }
                }
            } catch (e: Exception) {
                file.close()
                throw e
            }
            file.close()
            return null
        }

        private fun readName(file: RandomAccessFile) = ByteArray(4).also { file.readFully(it) }.toString(Charsets.ISO_8859_1)

        // Lengths are little-endian and unsigned: bytes 22,0,0,0 read as 0x16000000, which
        // reversed is 22.
        private fun readLength(file: RandomAccessFile) = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
    }
}
