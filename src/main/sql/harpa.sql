-- Source of src/main/assets/databases/harpa.db, opened by com.gardatra.db.Database
-- (SQLiteAssetHelper copies the file on first open). Remake the database with:
--   rm -f src/main/assets/databases/harpa.db && sqlite3 src/main/assets/databases/harpa.db < src/main/sql/harpa.sql
-- The verse texts are placeholders that only say book, chapter and verse.

PRAGMA user_version = 1; -- Database.DATABASE_VERSION

-- Livros: id conta de 0 (Gênesis) a 65 (Apocalipse), os mesmos nomes de bibliaLivEp_arrays.
CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
INSERT INTO books (id, name) VALUES
 (0,'Gênesis'),(1,'Êxodo'),(2,'Levítico'),(3,'Números'),(4,'Deuteronômio'),(5,'Josué'),
 (6,'Juízes'),(7,'Rute'),(8,'1 Samuel'),(9,'2 Samuel'),(10,'1 Reis'),(11,'2 Reis'),
 (12,'1 Crônicas'),(13,'2 Crônicas'),(14,'Esdras'),(15,'Neemias'),(16,'Ester'),(17,'Jó'),
 (18,'Salmos'),(19,'Provérbios'),(20,'Eclesiastes'),(21,'Cânticos'),(22,'Isaías'),
 (23,'Jeremias'),(24,'Lamentações'),(25,'Ezequiel'),(26,'Daniel'),(27,'Oséias'),(28,'Joel'),
 (29,'Amós'),(30,'Obadias'),(31,'Jonas'),(32,'Miquéias'),(33,'Naum'),(34,'Habacuque'),
 (35,'Sofonias'),(36,'Ageu'),(37,'Zacarias'),(38,'Malaquias'),(39,'Mateus'),(40,'Marcos'),
 (41,'Lucas'),(42,'João'),(43,'Atos'),(44,'Romanos'),(45,'1 Coríntios'),(46,'2 Coríntios'),
 (47,'Gálatas'),(48,'Efésios'),(49,'Filipenses'),(50,'Colossenses'),(51,'1 Tessalonicenses'),
 (52,'2 Tessalonicenses'),(53,'1 Timóteo'),(54,'2 Timóteo'),(55,'Tito'),(56,'Filemom'),
 (57,'Hebreus'),(58,'Tiago'),(59,'1 Pedro'),(60,'2 Pedro'),(61,'1 João'),(62,'2 João'),
 (63,'3 João'),(64,'Judas'),(65,'Apocalipse');

-- Versículos de uma versão (ARC); testament 1 = Antigo, 2 = Novo; lido 0/1.
CREATE TABLE verses (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  version TEXT NOT NULL,
  testament INTEGER NOT NULL,
  book INTEGER NOT NULL,
  chapter INTEGER NOT NULL,
  verse INTEGER NOT NULL,
  text TEXT NOT NULL,
  lido INTEGER NOT NULL DEFAULT 0
);
-- Capítulos presentes (livro, capítulo, número de versículos).
WITH RECURSIVE
  capitulos(book, chapter, versos) AS (VALUES
    (0,1,5),(0,2,4),(0,3,4),   -- Gênesis 1-3
    (1,1,3),(1,2,3),           -- Êxodo 1-2
    (18,1,3),(18,2,3),         -- Salmos 1-2
    (42,1,3),(42,2,3),(42,3,4),-- João 1-3
    (65,1,3),(65,2,3)),        -- Apocalipse 1-2
  n(v) AS (SELECT 1 UNION ALL SELECT v + 1 FROM n WHERE v < 5)
INSERT INTO verses (version, testament, book, chapter, verse, text)
SELECT 'ARC', CASE WHEN c.book < 39 THEN 1 ELSE 2 END, c.book, c.chapter, n.v,
       'Texto de exemplo: ' || b.name || ' ' || c.chapter || ':' || n.v
FROM capitulos c JOIN n ON n.v <= c.versos JOIN books b ON b.id = c.book
ORDER BY c.book, c.chapter, n.v;

-- Favoritos e anotações do usuário (vazios na instalação).
CREATE TABLE favorito (id INTEGER PRIMARY KEY AUTOINCREMENT, idVerso INTEGER NOT NULL);
CREATE TABLE nota (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  idVerso INTEGER NOT NULL,
  titulo TEXT,
  texto TEXT,
  data TEXT
);

-- Temas (modelo.Categoria): cada linha aponta um versículo existente (livro conta de 0).
CREATE TABLE categoria (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  cap TEXT NOT NULL,
  versiculo TEXT NOT NULL,
  livro TEXT NOT NULL,
  assunto TEXT NOT NULL
);
INSERT INTO categoria (cap, versiculo, livro, assunto) VALUES
 ('3','1','42','Amor'),('1','2','0','Amor'),('1','3','65','Amor'),
 ('1','1','18','Esperança'),('2','3','42','Esperança'),
 ('2','1','1','Fé'),('1','2','42','Fé'),('3','4','42','Fé'),
 ('2','2','18','Paz'),('1','4','0','Paz'),
 ('3','2','0','Perdão'),('2','1','42','Perdão'),
 ('1','3','18','Sabedoria'),('1','5','0','Sabedoria');

-- Devocional: uma linha por dia do ano, 29/2 incluso; dia e mês sem zero à esquerda.
CREATE TABLE devocional (day TEXT NOT NULL, month TEXT NOT NULL, message TEXT NOT NULL,
  reflection TEXT NOT NULL, prayer TEXT NOT NULL);
WITH RECURSIVE dias(d) AS (SELECT date('2024-01-01') UNION ALL
  SELECT date(d, '+1 day') FROM dias WHERE d < '2024-12-31'),
  datas(day, month) AS (SELECT CAST(CAST(strftime('%d', d) AS INTEGER) AS TEXT),
  CAST(CAST(strftime('%m', d) AS INTEGER) AS TEXT) FROM dias)
INSERT INTO devocional (day, month, message, reflection, prayer)
SELECT day, month, 'Mensagem do dia ' || day || '/' || month,
       'Reflexão do dia ' || day || '/' || month, 'Oração do dia ' || day || '/' || month
FROM datas;
