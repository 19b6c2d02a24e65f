package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * AMF0 data packet: a name followed by values.
 */
public class AmfMetaDataPacket extends im2 {
    public String name;

    public AmfMetaDataPacket(String str) {
        // Type-0 full header on chunk stream 3.
        super(new em2(em2.a.TYPE_0_FULL, 3, em2.b.DATA_AMF0));
        this.name = str;
    }

    public AmfMetaDataPacket(em2 header) {
        super(header);
    }

    @Override
    public byte[] a() {
        return null;
    }

    @Override
    public void b(InputStream inputStream) throws IOException {
        this.name = ql2.c(inputStream, false);
        // The byte count so far starts with the encoded size of the name.
        int accumulate = 0 + ql2.d(this.name, false);
        // Read values until the whole body is consumed
        do {
            ll2 parse = ve2.n1(inputStream);
            f(parse);
            accumulate += parse.getSize();
        } while (accumulate < this.a_3.e);
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public void d(OutputStream outputStream) throws IOException {
        ql2.e(outputStream, this.name, false);
        h(outputStream);
    }
}
