/*
 * Loads the strings listed in a bundled resource under /Data/ and answers lookups on them: by
 * index, by matching parts split on '/', and by whole-part lookup. If loading fails the array
 * stays null, and getEntry, search and find return "", an empty Vector or -1. Separately,
 * readRecord reads a numbered .dat resource whole and extractRecord returns the record whose
 * two-byte id equals the index.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * 维护资源索引
 * 按名称查找条目，并从数据文件读取对应记录
 *
 */

public final class ResourceIndex {
    /*索引表，每个站名放在一条记录里*/
    private String[] entries;
    private int count;
    
    public ResourceIndex(String name) {
        entries = null;
        count = 0;
        load(name);
    }

    /**
     * The resource starts with a readShort count, followed by that many readUTF strings. Failures
     * are printed rather than thrown, so construction still finishes, possibly with entries null.
     */
    private void load(String resourceName){
        if (entries != null){
            return;
        }
        resourceName = "/Data/" + resourceName;
        DataInputStream in;
        try{
            count = 0;
            in = new DataInputStream(getClass().getResourceAsStream(resourceName));
            count = in.readShort();
            System.out.println(resourceName + " read count = " + count);
            entries = new String[count];
            for(int i = 0;i < count;i ++){
                entries[i] = in.readUTF();
            }
            in.close();
        }catch(IOException e){
            System.out.println("io exception in read " + resourceName);
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
        System.out.println("read  " + count + "from file" + resourceName);
        System.gc();
    }
    
    /**
     * entry format : id / cn
     * @return entry; if idx is out of bound, empty string is returned.
    */
    public final String getEntry(int idx){
        if (idx < 0 || idx >= count || entries == null){
            System.out.println("out of index " + idx);
            return "";
        }
        else
            return entries[idx];
    }
    
    /**
     * True when q equals s, or when q occurs in s, s is at most one character longer, and every
     * other character of s is an uppercase A–Z letter. For example, s "AB" with q "B" passes,
     * while "ABC" with "B" fails on length.
     */
    private static boolean matchesToken(String s, String q){
        if (s.equals(q)) return true;
        int pos = s.indexOf(q);
        if (pos < 0) return false;
        else if (s.length() - q.length() > 1)
            return false;
        for(int i = 0;i < pos;i ++)
            if (s.charAt(i) < 'A' || s.charAt(i) > 'Z')
                return false;
        for(int i = pos + q.length();i < s.length();i ++)
            if (s.charAt(i) < 'A' || s.charAt(i) > 'Z')
                return false;
        return true;
    }
    
    /**
     * Returns Integer indexes of matching entries; each index is added at most once, because the
     * scan stops at the first matching part.
     */
    public final Vector search(String q){        
        Vector v = new Vector();
        if (entries == null) 
            return v;

        q = q.toUpperCase();
        for(int i = 0;i < count;i ++){
            String ent = entries[i];
            StringBuffer sb = new StringBuffer();
            boolean matched = false;
            // Each '/' ends a part. The text after the last '/' is tested after the loop, unless
            // an earlier part matched.
            for(int j = 0;j < ent.length();j ++){
                if (ent.charAt(j) != '/'){
                    sb.append(ent.charAt(j));
                }
                else{
                    if (matchesToken(sb.toString(), q)){
                        v.addElement(new Integer(i));
                        matched = true;
                        break;
                    }
                    else{
                        sb.delete(0, sb.length());
                    }
                }
            }
            if (!matched){
                if (matchesToken(sb.toString(), q))
                    v.addElement(new Integer(i));
            }                        
        }
        return v;
    }
    
    /**
     * @return entry index if query is found, otherwise a negative value is returned.
    */
    public final int find(String qs){
        if(entries == null) return -1;
        
        qs = qs.toUpperCase();
        // Wrapping both strings in '/' lets indexOf match only whole parts, so "/A/" is found in
        // "/A/B/" but not in "/AB/".
        qs = "/" + qs + "/";
        int lo = 0;
        int hi = count - 1;
        
        // Bisects while the range spans more than five entries. This only narrows usefully when
        // the entries are sorted, and the full scan below still catches any miss.
        while(hi - lo > 5){
            int mid = (lo+hi) >> 1;
            String ent = "/" + entries[mid] + "/";
            if (ent.compareTo(qs) > 0) 
                hi = mid;
            else
                lo = mid;
        }
        
        // Widens the window by five, clamped to the last entry. With count 0, hi becomes -1, both
        // scans are empty, and -1 is returned.
        hi += 5;
        if (hi >= count) hi = count - 1;
        
        for(int i = lo;i <= hi;i ++){
            String ent = "/" + entries[i] + "/";
            if (ent.indexOf(qs) != -1)
                return i;
        }
        
        for(int i = 0;i < count;i ++){
            String ent = "/" + entries[i] + "/";
            if (ent.indexOf(qs) != -1)
                return i;
        }
        
        return -1;
    }
    
    /**
     * @return station count
    */
    public final int size(){
        return count;
    }    
    /**
     * fetch binary content from db file
     * @param idx entry index
     * @return null if something failed
    */
    public final byte[] readRecord(int idx, boolean isTrain){
        // The file is chosen by (idx+1) modulo 20 for trains and modulo 10 otherwise. For example,
        // train idx 24 gives 25 % 20 = 5, so "/Data/T5.dat".
        String fn = null;
        String fileNo;
        if (isTrain){
            fileNo = String.valueOf((idx+1)%20);
        }
        else{
            fileNo = String.valueOf((idx+1)%10);
        }
        if (isTrain){
            fn = "/Data/T" + fileNo + ".dat";
        }
        else{
            fn = "/Data/S" + fileNo + ".dat";
        }
        InputStream in = getClass().getResourceAsStream(fn);
        // The buffer is at least 30000 bytes, or available() if that is larger; bytes past the end
        // of the file stay zero.
        int stlen = 30000;
        try{
            if (stlen < in.available()) stlen = in.available();
        }
        catch(IOException e){ }
        byte stdata[] = new byte[stlen];
        try{
            // read may return fewer bytes than asked, so it is repeated until the end of the file.
            int total = 0, got;
            while (total < stlen && (got = in.read(stdata, total, stlen - total)) > 0) {
                total += got;
            }
            in.close();
        }
        catch(IOException e){
            return null;
        }
        return extractRecord(stdata, idx, isTrain);
    }
    
    private static byte[] extractRecord(byte[] data, int idx, boolean isTrain){
        if (idx < 0) return null;
        int dataidx = 0;
        int value = 0;
        int dataLen = data.length;
        // each record: two id bytes, then the data up to a negative terminator byte
        for(int i = 0;i < dataLen;i ++){
            // The id is high byte × 128 plus low byte; for example, bytes 1 and 5 give 133.
            int foff = data[i++] * 128 + data[i++];
            int recStart = i;
            // A train record's 12 leading bytes skip the terminator test, so they may be negative.
            if (isTrain) i += 12;
            while(i < dataLen && data[i] >= 0){
               i ++;
            }
            // The copy runs from recStart up to, but not including, the negative byte, and the
            // loop's i++ steps past that byte. For example, bytes 0,5,10,20,-1 with idx 5 give
            // {10,20}.
            if (foff == idx){               
                byte[] res = new byte[i - recStart];
                System.arraycopy(data, recStart, res, 0, res.length);
                return res;
            }      
        }
        return null;
    }
}
