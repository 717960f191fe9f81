/*
 * Serializes a Painting to and from a big-endian binary stream through DataInputStream and
 * DataOutputStream, and each read method mirrors its write method field for field. readPainting
 * and writePainting handle three sections in a fixed order: a header with a version number, a
 * canvas block with size and background, then the layers, each holding brush settings and stroke
 * points. readHeader stores the version in a field, and readCanvas uses that field to decide
 * whether to consume the canvas block, so readHeader must run first on the same codec. Writing
 * always uses format version 2.
 */
package com.daltalor.studio.painting.images;

import com.daltalor.studio.brush.BrushState;
import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;
import com.daltalor.studio.painting.Painting;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class PaintFileCodec {
    private String signature = "PaintFile";
    /**
     * Format version from the last header read; readCanvas branches on it.
     */
    public int version;

    private int writeVersion = 2;
    private int layerCount;
    /**
     * Save time in milliseconds from the last version 1 or 2 header read; other versions leave it
     * unchanged.
     */
    public long timestamp;

    /**
     * Read brush settings.
     * 
     * @param in
     */
    public void readSettings(BrushState settings, DataInputStream in)
            throws IOException {
        // Fields are read in exactly the order writeSettings writes them, 43 bytes in all: seven
        // ints, one float, one long and three booleans (7*4 + 4 + 8 + 3). Reordering either method
        // breaks every file written by the other.
        settings.type = in.readInt();
        settings.width = in.readFloat();
        settings.color = in.readInt();
        settings.steps = in.readInt();
        settings.alpha = in.readInt();
        settings.seed = in.readLong();
        settings.blendMode = in.readInt();
        settings.mirrorMode = in.readInt();
        settings.clipped = in.readBoolean();
        settings.randomRotation = in.readBoolean();
        settings.randomOffset = in.readBoolean();
        settings.symmetryCount = in.readInt();
    }

    /**
     * Write brush settings.
     * 
     * @param out
     */
    public void writeSettings(BrushState settings, DataOutputStream out)
            throws IOException {
        // Must stay in step with readSettings: same fields, same order, same types.
        out.writeInt(settings.type);
        out.writeFloat(settings.width);
        out.writeInt(settings.color);
        out.writeInt(settings.steps);
        out.writeInt(settings.alpha);
        out.writeLong(settings.seed);
        out.writeInt(settings.blendMode);
        out.writeInt(settings.mirrorMode);
        out.writeBoolean(settings.clipped);
        out.writeBoolean(settings.randomRotation);
        out.writeBoolean(settings.randomOffset);
        out.writeInt(settings.symmetryCount);
    }

    /**
     * Read a stroke point.
     * 
     * @param in
     */
    public void readPoint(StrokePoint point, int vectorLength,
            DataInputStream in) throws IOException {
        point.x = in.readFloat();
        point.y = in.readFloat();
        // A point takes 8 bytes for x and y plus 4 per value, so the caller must pass the
        // vectorLength the writer recorded for the layer.
        if (vectorLength > 0) {
            // The buffer starts at no more than 1024 floats and doubles only as reads succeed, so
            // a huge length from the stream allocates only as far as data arrives; a length of
            // 3000 grows 1024, 2048, then 3000. The long product keeps the doubling from
            // overflowing int before min clamps it.
            float[] values = new float[Math.min(vectorLength, 1024)];
            for (int i = 0; i < vectorLength; i++) {
                if (i == values.length) {
                    values = Arrays.copyOf(values,
                            (int) Math.min(vectorLength, 2L * values.length));
                }
                values[i] = in.readFloat();
            }
            // When vectorLength is 0 or less, point.values is left as it was.
            point.values = values;
        }
    }

    /**
     * Write a stroke point.
     * 
     * @param out
     */
    public void writePoint(StrokePoint point, DataOutputStream out)
            throws IOException {
        // No count is written per point; the reader takes it from the layer's vector length, so a
        // null values array writes nothing beyond x and y.
        out.writeFloat(point.x);
        out.writeFloat(point.y);
        if (point.values != null) {
            for (int i = 0; i < point.values.length; i++) {
                out.writeFloat(point.values[i]);
            }
        }
    }

    public void readLayer(Layer layer, DataInputStream in) throws IOException {
        BrushState settings = new BrushState();
        readSettings(settings, in);
        layer.brushState = settings;

        // The point count comes before the per-point value length; writeLayer emits them in that
        // order.
        int pointCount = in.readInt();
        int vectorLength = in.readInt();
        // Points are appended to layer.points in stream order.
        for (int i = 0; i < pointCount; i++) {
            StrokePoint point = new StrokePoint();
            readPoint(point, vectorLength, in);
            layer.points.add(point);
        }
    }

    public void writeLayer(Layer layer, DataOutputStream out)
            throws IOException {
        writeSettings(layer.brushState, out);
        out.writeInt(layer.points.size());
        // The value count for the whole layer comes from the first point, so the layer needs at
        // least one point and every point must carry that many values for the reader to stay in
        // step.
        float[] vectorBlock = layer.points.get(0).values;
        out.writeInt(vectorBlock == null ? 0 : vectorBlock.length);
        for (StrokePoint point : layer.points) {
            writePoint(point, out);
        }
    }

    protected void log(final String TAG, final String msg) {
    }

    public void readPainting(Painting painting, DataInputStream in)
            throws IOException {
        readHeader(in);
        readCanvas(painting, in);
        readLayers(painting, in);
    }

    public void writePainting(Painting painting, DataOutputStream out)
            throws IOException {
        writeHeader(out);
        writeCanvas(painting, out);
        writeLayers(painting, out);
    }

    /**
     * Read paint file header.
     * 
     * @param in
     */
    public void readHeader(DataInputStream in) throws IOException {
        version = in.readInt();
        log(signature, "file version " + version);

        // Only versions 1 and 2 have a header body: a size int that is read and ignored, the
        // timestamp, then ten reserved ints. Any other version reads nothing more here or in
        // readCanvas, so layers would start right after the version int.
        if (version == 1 || version == 2) {
            in.readInt(); // header size
            timestamp = in.readLong();

            // Read reserved header lines.
            for (int i = 2; i < 12; i++) {
                in.readInt();
            }
        }
    }

    /**
     * Write paint file header.
     * 
     * @param out
     */
    public void writeHeader(DataOutputStream out) throws IOException {
        out.writeInt(writeVersion);

        if (writeVersion == 1 || writeVersion == 2) {
            // Writes the value 12, the timestamp and ten zero ints, which is exactly what
            // readHeader consumes.
            int reservedHeaderSize = 12;
            out.writeInt(reservedHeaderSize);

            out.writeLong(System.currentTimeMillis());
            for (int i = 2; i < reservedHeaderSize; i++) {
                out.writeInt(0);
            }
        }
    }

    public void readCanvas(Painting painting, DataInputStream in)
            throws IOException {
        // Width, height, background flag and color take 13 bytes, followed by 16 reserved ints (64
        // bytes) that are skipped; the loop bounds match writeCanvas so both sides agree on 16.
        if (version == 1 || version == 2) {
            painting.width = in.readInt();
            painting.height = in.readInt();
            painting.setHasBackground(in.readBoolean());
            painting.setBackgroundColor(in.readInt());

            // Read reserved header lines.
            for (int i = 4; i < 20; i++) {
                in.readInt();
            }
        }
    }

    public void writeCanvas(Painting painting, DataOutputStream out)
            throws IOException {
        if (writeVersion == 1 || writeVersion == 2) {
            out.writeInt(painting.width);
            out.writeInt(painting.height);
            out.writeBoolean(painting.hasBackground());
            out.writeInt(painting.getBackgroundColor());

            // Leave space for reserved fields.
            for (int i = 4; i < 20; i++) {
                out.writeInt(0);
            }
        }
    }

    public void readLayers(Painting painting, DataInputStream in)
            throws IOException {
        // Each layer is read fully, settings then points, before the next begins, and is added to
        // the painting in file order.
        layerCount = in.readInt();
        for (int i = 0; i < layerCount; i++) {
            Layer layer = new Layer();
            readLayer(layer, in);
            painting.addLayer(layer);
            // Each layer overwrites this, so the painting ends up with the mirror mode of the last
            // layer read.
            painting.mirrorMode = layer.brushState.mirrorMode;
        }
    }

    public void writeLayers(Painting painting, DataOutputStream out)
            throws IOException {
        // The count comes from getLayerCount while the loop walks getLayers, so the two must agree
        // for readLayers to stay in step.
        out.writeInt(painting.getLayerCount());
        for (Layer layer : painting.getLayers()) {
            writeLayer(layer, out);
        }
    }

}
